/*
 * Detects and decodes an Aztec symbol by running a wb.Detector over the image's black matrix and
 * handing each detection to vb.Decoder2. A detect(false) pass runs first, and detect(true) runs
 * only when that pass left no decoded result. On success the detected points go to an optional
 * callback from the hints, and a Result is built with byte-segment and error-correction metadata
 * when present. Checked exceptions leave undeclared through sneakyThrow.
 */
package aztec;

import ac.DecoderResult;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;

import java.util.List;
import java.util.Map;

import qb.BinaryBitmap;

import tb.PatternPoint;
import tb.Reader;
import tb.Result;
import tb.ResultPointCallback;

/**
 * This implementation can detect and decode Aztec Code symbols in an image.
 */
public final class AztecReader implements Reader {

  @Override
  public Result decode(BinaryBitmap image) {
    // Passing null hints means no result-point callback is looked up.
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) {
    try {
      wb.Detector detector = new wb.Detector(image.getBlackMatrix());
      PatternPoint[] points = null;
      DecoderResult decoderResult = null;
      NotFoundException notFoundException = null;
      FormatException formatException = null;
      try {
        AztecDetectorResult detectorResult = detector.detect(false);
        points = (PatternPoint[]) detectorResult.points;
        decoderResult = new vb.Decoder2().decode(detectorResult);
      } catch (NotFoundException e) {
        notFoundException = e;
      } catch (FormatException e) {
        formatException = e;
      }
      // Second attempt with detect(true) when the first pass produced nothing
      if (decoderResult == null) {
        try {
          AztecDetectorResult detectorResult = detector.detect(true);
          points = (PatternPoint[]) detectorResult.points;
          decoderResult = new vb.Decoder2().decode(detectorResult);
        } catch (NotFoundException | FormatException e) {
          // When both passes fail, an error from the first pass wins, with NotFoundException
          // checked before FormatException; the second pass's own exception is thrown only if the
          // first pass threw nothing.
          if (notFoundException != null) {
            throw notFoundException;
          }
          if (formatException != null) {
            throw formatException;
          }
          throw e;
        }
      }

      if (hints != null) {
        ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
        if (rpcb != null) {
          // points comes from whichever detection produced decoderResult, and each point is
          // reported in array order.
          for (PatternPoint point : points) {
            rpcb.foundPossibleResultPoint(point);
          }
        }
      }

      Result result = new Result(decoderResult.text, decoderResult.rawBytes, decoderResult.numBits, points,
          BarcodeFormat.AZTEC, System.currentTimeMillis());

      List<byte[]> byteSegments = decoderResult.byteSegments;
      if (byteSegments != null) {
        result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
      }
      String ecLevel = decoderResult.ecLevel;
      if (ecLevel != null) {
        result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
      }

      return result;
    } catch (Throwable thrown) {
      // Every exception, including the checked ones thrown above, is rethrown unchanged; the throw
      // statement is never reached because sneakyThrow always throws.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void reset() {
  }

  // Rethrows checked reader exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site, so the cast does nothing at run time and
    // the original exception propagates as is.
    throw (T) thrown;
  }

}
