/*
 * Locates and decodes an Aztec code in a binarized image. It runs the detector and decoder once
 * normally and, if that gives no result, once more with the mirror flag set. The points from the
 * successful attempt are reported to an optional callback taken from the hints. They are then
 * packed into a Result with the decoded text and raw bits. Byte segments and the error-correction
 * level are added as metadata only when present. The reader holds no state, so reset has nothing
 * to clear.
 */
package aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Aztec codes in an image.
 *
 */
public final class AztecReader implements Reader {

    /**
     * Locates and decodes an Aztec code in an image.
     *
     * @return the result of decoding the Aztec code
     * @throws NotFoundException if an Aztec code cannot be found
     * @throws FormatException if an Aztec code cannot be decoded
     */
	@Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
        return decode(image, null);
    }

	@Override
    public Result decode(BinaryBitmap image, Map hints) throws NotFoundException, FormatException {
        Detector detector = new Detector(image.getBlackMatrix());
        ResultPoint[] points = null;
        DecoderResult decoderResult = null;
        // Exceptions from the first attempt are stored, not thrown, so that the second attempt can
        // still run.
        NotFoundException notFoundException = null;
        FormatException formatException = null;
        try {
            AztecDetectorResult detectorResult = detector.detect(false);
            // points is set before decoding. If the first decode fails, points keeps the first
            // attempt's corners until the second detection overwrites them. On success, points
            // always matches the attempt whose result is used.
            points = detectorResult.getPoints();
            decoderResult = new Decoder().decode(detectorResult);
        } catch (NotFoundException e) {
            notFoundException = e;
        } catch (FormatException e) {
            formatException = e;
        }
        // Retry with a mirrored symbol; on failure the first attempt's error wins
        if (decoderResult == null) {
            try {
                AztecDetectorResult detectorResult = detector.detect(true);
                points = detectorResult.getPoints();
                decoderResult = new Decoder().decode(detectorResult);
            } catch (NotFoundException | FormatException e) {
                // For example, the first pass finds no symbol, and the second pass finds one but
                // cannot decode it. The caller still gets the NotFoundException from the first
                // pass.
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
            ResultPointCallback pointCallback = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (pointCallback != null) {
                for (ResultPoint point : points) {
                    pointCallback.foundPossibleResultPoint(point);
                }
            }
        }
        // The timestamp is taken when the Result is built, after both decoding and the point
        // callbacks.
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), decoderResult.getNumBits(), points,
                BarcodeFormat.AZTEC, System.currentTimeMillis());
        List byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

	@Override
    public void reset() {
        // do nothing
    }

}
