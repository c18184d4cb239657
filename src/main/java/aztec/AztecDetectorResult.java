package aztec;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

/**
 * <p>
 * Extends {@link DetectorResult} with Aztec-specific information: whether the symbol is compact,
 * its number of data blocks and its number of layers.
 * </p>
 */
public final class AztecDetectorResult extends DetectorResult {
    
    /**
     * The three Aztec fields are set once here and never change; bits and points go to
     * DetectorResult as passed.
     */
    private final boolean compact;
    private final int nbDatablocks;
    private final int nbLayers;

    public AztecDetectorResult(BitMatrix bits, ResultPoint[] points, boolean compact, int nbDatablocks, int nbLayers) {
        super(bits, points);
        this.compact = compact;
        this.nbDatablocks = nbDatablocks;
        this.nbLayers = nbLayers;
    }

    public int getNbLayers() {
        return nbLayers;
    }

    public int getNbDatablocks() {
        return nbDatablocks;
    }

    public boolean isCompact() {
        return compact;
    }

}
