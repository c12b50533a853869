/*
 * Turns a non-empty string into a Data Matrix symbol drawn as a BitMatrix. encode checks its
 * arguments and reads optional shape and size hints. It then encodes the text into codewords,
 * picks a symbol size that can hold them, appends error-correction codewords and lays them out in
 * a data grid. placeSymbol surrounds each data region with its solid and alternating border lines.
 * scaleMatrix then enlarges the symbol by a whole-number factor and centres it in the requested
 * area.
 */
package app.datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.qrcode.encoder.ByteMatrix;

import java.util.Map;

public final class DataMatrixWriter implements Writer {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    // Null hints mean no forced shape and no minimum or maximum symbol size.
    return encode(contents, format, width, height, null);
  }

  /**
   * return a bit matrix of 1s and 0s
   */
  @Override
  public BitMatrix encode(
          String contents,
          BarcodeFormat format,
          int width,
          int height,
          Map<EncodeHintType,?> hints) {

    // Empty input is rejected here, before any encoding work starts.
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.DATA_MATRIX) {
      throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
    }

    // Zero is accepted. scaleMatrix takes the larger of the requested and natural size, so a zero
    // dimension yields the symbol at its natural size with scale 1.
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + 'x' + height);
    }

    // Try to get force shape & min / max size
    SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
    Dimension minSize = null;
    Dimension maxSize = null;
    if (hints != null) {
      // Each hint value is cast directly, so a value of the wrong type throws ClassCastException
      // here.
      SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
      if (requestedShape != null) {
        shape = requestedShape;
      }
      Dimension requestedMinSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
      if (requestedMinSize != null) {
        minSize = requestedMinSize;
      }
      Dimension requestedMaxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
      if (requestedMaxSize != null) {
        maxSize = requestedMaxSize;
      }
    }

    //1. step: Data encodation
    String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);

    // The symbol size is chosen from the number of encoded data codewords, within the shape and
    // size limits set by the hints.
    SymbolInfo symbolInfo =
        SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);

    //2. step: ECC generation
    String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);

    //3. step: Module placement in Matrix
    DefaultPlacement placement =
        new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
    // place() must run before placeSymbol, which reads the finished grid through getBit.
    placement.place();

    //4. step: low-level encoding
    return placeSymbol(placement, symbolInfo, width, height);
  }

  /**
   * Encode the given symbol info to a bit matrix.
   *
   * @param placement  The DataMatrix placement.
   * @param symbolInfo The symbol info to encode.
   * @return The bit matrix generated.
   */
  private static BitMatrix placeSymbol(DefaultPlacement placement,
                                      SymbolInfo symbolInfo,
                                      int width,
                                      int height) {
    // The data width and height leave out borders. The full symbol width and height add one border
    // module on every side of each data region.
    int symbolWidth = symbolInfo.getSymbolDataWidth();
    int symbolHeight = symbolInfo.getSymbolDataHeight();

    ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(),
                                           symbolInfo.getSymbolHeight());

    int matrixY = 0;

    for (int y = 0; y < symbolHeight; y++) {
      // Fill the top edge with alternate 0 / 1
      int matrixX;
      // Trace for a 10x10 symbol with one 8x8 region: y=0 writes the alternating top row at
      // matrixY 0 and data at row 1. y=7 writes data at row 8 and the solid bottom row at row 9.
      // In each row, x=0 puts the solid left module at column 0, and x=7 puts the right border
      // module at column 9.
      if ((y % symbolInfo.matrixHeight) == 0) {
        matrixX = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
          matrix.set(matrixX, matrixY, (x % 2) == 0);
          matrixX++;
        }
        matrixY++;
      }
      matrixX = 0;
      for (int x = 0; x < symbolWidth; x++) {
        // Fill the left edge with full 1
        if ((x % symbolInfo.matrixWidth) == 0) {
          matrix.set(matrixX, matrixY, true);
          matrixX++;
        }
        matrix.set(matrixX, matrixY, placement.getBit(x, y));
        matrixX++;
        // Fill the right edge with alternate 0 / 1
        if ((x % symbolInfo.matrixWidth) == (symbolInfo.matrixWidth - 1)) {
          // The right edge is dark on even data rows and light on odd ones.
          matrix.set(matrixX, matrixY, (y % 2) == 0);
          matrixX++;
        }
      }
      matrixY++;
      // Fill the bottom edge with full 1
      if ((y % symbolInfo.matrixHeight) == symbolInfo.matrixHeight - 1) {
        matrixX = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
          matrix.set(matrixX, matrixY, true);
          matrixX++;
        }
        matrixY++;
      }
    }
    return scaleMatrix(matrix, width, height);
  }

  private static BitMatrix scaleMatrix(ByteMatrix matrix,
                                              int width,
                                              int height) {
    int matrixWidth  = matrix.getWidth();
    int matrixHeight = matrix.getHeight();

    // Matrix size is bigger than requested size - we don't do anything
    int newWidth = Math.max(width, matrixWidth);
    int newHeight = Math.max(height, matrixHeight);

    // Example: a 10x10 symbol requested at 64x48 gives scale min(6, 4) = 4, left padding (64-40)/2
    // = 12 and top padding (48-40)/2 = 4.
    int scale = Math.min(newWidth / matrixWidth, newHeight / matrixHeight);

    int leftPadding = (newWidth - (matrixWidth * scale)) / 2;
    int topPadding = (newHeight - (matrixHeight * scale)) / 2;

    BitMatrix output;

    // remove padding if requested width and height are too small
    if (height < matrixHeight || width < matrixWidth) {
      leftPadding = 0;
      topPadding = 0;
      output = new BitMatrix(matrixWidth, matrixHeight);
    } else {
      output = new BitMatrix(width, height);
    }

    // Every pixel starts light, so only dark modules need to be written.
    output.clear();

    for (int matrixY = 0, outputY = topPadding; matrixY < matrixHeight; matrixY++, outputY += scale) {
      for (int matrixX = 0, outputX = leftPadding; matrixX < matrixWidth; matrixX++, outputX += scale) {
        if (matrix.get(matrixX, matrixY) == 1) {
          // Each dark module becomes a scale-by-scale block at its padded position.
          output.setRegion(outputX, outputY, scale, scale);
        }
      }
    }

    return output;
  }

}
