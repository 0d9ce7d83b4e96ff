package app.api;

import com.solbevia.zenvator.api.APIResource;
import com.solbevia.zenvator.api.Nothing;
import com.solbevia.zenvator.api.PartialResourceData;

import kotlinx.serialization.internal.ArrayListSerializer;

import kotlinx.serialization.KSerializer;

public final class ResourceSerializerFactory {
  /**
   * Passes partialSerializer through an ArrayListSerializer into the companion's serializer, with the two
   * Nothing serializers as its remaining arguments.
   */
  public static KSerializer createSerializer(KSerializer partialSerializer, int i, APIResource.Companion companion, KSerializer nothingSerializer, KSerializer nothingSerializer2) {
    return companion.serializer(new ArrayListSerializer<>(partialSerializer), nothingSerializer, nothingSerializer2);
  }
}
