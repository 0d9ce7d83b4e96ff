/*
 * Looks up a serializer for typeClass through reflection, registers it in the module builder as
 * the polymorphic subclass serializer for typeToken, then returns the Kotlin class of objClass.
 */
package app.api;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.modules.PolymorphicModuleBuilder;

public final class SerializerRegistry {
  public static KClass registerSerializer(Class typeClass, PolymorphicModuleBuilder moduleBuilder, KClass typeToken, Class objClass) {
    KSerializer serializer = SerializersKt.serializer(Reflection.getOrCreateKotlinClass(typeClass));
    moduleBuilder.subclass(typeToken, serializer);
    return Reflection.getOrCreateKotlinClass(objClass);
  }
}
