/*
 * Decodes a GS1 DataBar Expanded payload for AI 392x. It appends a compressed GTIN read from bit
 * 8, then a bracketed "392" label whose last digit is a 2-bit value at bit 48. It then appends the
 * general-purpose field decoded from bit 50 onward.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

public final class Ai392Decoder extends AI01Decoder {

    public Ai392Decoder(BitArray information) {
        super(information);
    }

    @Override
    public String parseInformation() throws NotFoundException, FormatException {
        // Payloads shorter than 48 bits are rejected as not found before any field is read.
        if (getInformation().getSize() < 48) {
            throw NotFoundException.getNotFoundInstance();
        }

        StringBuilder buff = new StringBuilder();

        encodeCompressedGtin(buff, 8);

        // These two bits give a digit from 0 to 3. For example, bits 1 and 0 give 2, so the label
        // becomes "(3922)".
        int lastAIdigit = getGeneralDecoder().extractNumericValue(48, 2);
        buff.append("(392").append(lastAIdigit).append(')');

        DecodedInformation decodedInformation = getGeneralDecoder().decodeGeneralPurposeField(50, null);
        buff.append(decodedInformation.text);

        return buff.toString();
    }
}
