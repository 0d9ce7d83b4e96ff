package app.api;

import b2.o_2;

import dh.g_2;
import dh.i_2;

import java.util.List;

import kotlinx.serialization.KSerializer;

import oh.a0_2;

import vh.c_2;

public final class SerializerRegistry {
  public static c_2 registerSerializer(Class typeClass, o_2 moduleBuilder, c_2 typeToken, Class objClass) {
    KSerializer serializer = i_2.Q(a0_2.c(typeClass));
    ((List) moduleBuilder.d).add(new g_2(typeToken, serializer));
    return a0_2.a(objClass);
  }
}
