package app.api;

import com.solbevia.zenvator.api.APIResource;
import com.solbevia.zenvator.api.Nothing;
import com.solbevia.zenvator.api.PartialResourceData;

import ki.e_2;

import kotlinx.serialization.KSerializer;

public final class ResourceSerializerFactory {
  /**
   * Passes partialSerializer and i through e_2 into the companion's serializer, with the two
   * Nothing serializers as its remaining arguments.
   */
  public static KSerializer createSerializer(PartialResourceData.$serializer partialSerializer, int i, APIResource.Companion companion, Nothing.$serializer nothingSerializer, Nothing.$serializer nothingSerializer2) {
    return companion.serializer(new e_2<>(partialSerializer, i), nothingSerializer, nothingSerializer2);
  }
}
