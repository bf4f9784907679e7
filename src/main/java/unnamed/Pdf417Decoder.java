/*
 * Decodes the numeric and text compaction modes of PDF417 codewords, appending the characters to a
 * StringBuilder. Both public decoders read a codeword array whose element 0 is the loop bound.
 * Each advances an index and stops in front of a mode-latch codeword, so the caller can switch
 * modes and resume from the returned index. Numeric groups are turned into digits by
 * decodeBase900Digits, using the POWERS_OF_900 table filled in the static initializer. Text
 * codewords are first split into pairs of base-30 values, then run through a sub-mode state
 * machine.
 */
package unnamed;

import com.google.zxing.FormatException;

import java.math.BigInteger;

public final class Pdf417Decoder {

  /**
   * Table containing values for the exponent of 900.
   * This is used in the numeric compaction decode algorithm.
   */
  public static final BigInteger[] POWERS_OF_900 = new BigInteger[16];

  /**
   * Converts base-900 codewords to a decimal string; the number must start with
   * the digit '1', which is dropped.
   *
   * @param codewordCount number of codewords to use
   * @param codewords the base-900 digits
   * @return the decimal digits without the leading '1'
   * @throws FormatException if the number does not start with '1'
   */
  public static String decodeBase900Digits(int codewordCount, int[] codewords) throws FormatException {
    BigInteger result = BigInteger.ZERO;

    for (int i = 0; i < codewordCount; i++) {
      // Codeword i gets weight 900^(count-i-1); for count 2 and codewords {1, 200} the sum is
      // 1*900+200 = 1100. The table lookup needs codewordCount of at most 16.
      result = result.add(POWERS_OF_900[codewordCount - i - 1].multiply(BigInteger.valueOf(codewords[i])));
    }

    String resultString = result.toString();
    // The sum 1100 gives "1100", so "100" is returned; {1, 5} gives 905, whose string starts with
    // '9' and throws. A count of 0 gives "0", which also throws.
    if (resultString.charAt(0) != '1') {
      throw FormatException.getFormatInstance();
    }
    return resultString.substring(1);
  }

  /**
   * Numeric compaction: groups of up to 15 codewords are decoded as base-900 numbers.
   *
   * @param codewords the codewords
   * @param codeIndex the current index into the codeword array
   * @param result the decoded data is appended to the result
   * @return the next index into the codeword array
   * @throws FormatException if a group is not a valid number
   */
  public static int decodeNumericCompaction(int[] codewords, int codeIndex, StringBuilder result) throws FormatException {
    int count = 0;
    boolean end = false;

    // Holds one group at most: count drops back to 0 after every decode, so it never goes past 15
    // and the array never overflows.
    int[] numericCodewords = new int[15];

    while (codeIndex < codewords[0] && !end) {
      int code = codewords[codeIndex++];
      // Reaching the bound forces the pending group to flush below, even when it has fewer than 15
      // values.
      if (codeIndex == codewords[0]) {
        end = true;
      }
      if (code < 900) {
        numericCodewords[count] = code;
        count++;
      } else {
        switch (code) {
          case 900:
          case 901:
          case 924:
          case 928:
          case 923:
          case 922:
            // Stepping back leaves the latch codeword unread, so the returned index points at it
            // and the caller can switch mode on it.
            codeIndex--;
            end = true;
            break;
          default:
            // ignore
        }

      }
      // A group is flushed after every 15 values, on 902, or at the end. Requiring count > 0 keeps
      // an empty group, such as a 902 right after a flush, away from decodeBase900Digits, which
      // would throw on "0".
      if ((count % 15 == 0 || code == 902 || end) && count > 0) {
        result.append(decodeBase900Digits(count, numericCodewords));
        count = 0;
      }
    }

    // Points either at the latch codeword left unread above or at codewords[0] when the input ran
    // out.
    return codeIndex;
  }


  /**
   * Value i in Punctuation maps to entry i; the 29 entries cover values 0 to 28, and value 29 is
   * handled as the latch back to Alpha.
   */
  public static final char[] PUNCT_CHARS = ";<>@[\\]_`~!\r\t,:\n-.$/\"|*()?{}'".toCharArray();
  /**
   * The 25 entries cover Mixed values 0 to 24, so value 10 gives '&'; values 25 to 29 latch, shift
   * or give a space.
   */
  public static final char[] MIXED_CHARS = "0123456789&\r\t,:#-.$/+%*=^".toCharArray();

  /**
   * @param codewords the codewords
   * @param codeIndex the current index into the codeword array
   * @param result the decoded data is appended to the result
   * @return the next index into the codeword array
   */
  public static int decodeTextCompaction(int[] codewords, int codeIndex, StringBuilder result) {
    // 2 character per codeword
    int[] textCompactionData = new int[(codewords[0] - codeIndex) * 2];
    // Used to hold the byte compaction value if there is a mode shift
    int[] byteCompactionData = new int[(codewords[0] - codeIndex) * 2];

    // Counts the entries filled in both arrays. A normal codeword fills two entries and 900 or 913
    // fill one, so the arrays sized at twice the remaining codewords cannot overflow.
    int index = 0;
    boolean end = false;
    while ((codeIndex < codewords[0]) && !end) {
      int code = codewords[codeIndex++];
      if (code < 900) {
        // A codeword under 900 holds two base-30 values: 62 becomes 2 and 2, which is "CC" in
        // Alpha.
        textCompactionData[index] = code / 30;
        textCompactionData[index + 1] = code % 30;
        index += 2;
      } else {
        switch (code) {
          case 900:
            // reinitialize text compaction mode to alpha sub mode
            textCompactionData[index++] = 900;
            break;
          case 901:
          case 924:
          case 902:
          case 928:
          case 923:
          case 922:
            // Code 900 is missing from this list because inside text it only resets the sub-mode;
            // these codes end text mode and are left for the caller.
            codeIndex--;
            end = true;
            break;
          case 913:
            // Mode shift: the next codeword is taken as a single byte value.
            textCompactionData[index] = 913;
            // The byte value is stored at the same index as the 913 marker, so the second pass
            // finds it by position in the parallel array.
            code = codewords[codeIndex++];
            byteCompactionData[index] = code;
            index++;
            break;
          default:
            // ignore unknown codeword
        }
      }
    }

    decodeTextCompaction(textCompactionData, byteCompactionData, index, result);
    return codeIndex;
  }

  /**
   * Decodes the text compaction values collected by
   * {@link #decodeTextCompaction(int[], int, StringBuilder)}. Sub-modes are
   * 1 Alpha, 2 Lower, 3 Mixed, 4 Punctuation, 5 Alpha shift and 6 Punctuation shift.
   *
   * @param textCompactionData The text compaction data.
   * @param byteCompactionData The byte compaction data if there
   *                           was a mode shift.
   * @param length             The size of the text compaction and byte compaction data.
   * @param result             The decoded data is appended to the result.
   */
  private static void decodeTextCompaction(int[] textCompactionData,
                                           int[] byteCompactionData,
                                           int length,
                                           StringBuilder result) {

    // Decoding starts in the Alpha sub-mode.
    int subMode = 1;
    // Keeps the sub-mode to return to after a one-value shift; it is written only when a shift
    // starts.
    int priorToShiftMode = 1;
    int i = 0;
    while (i < length) {
      int subModeCh = textCompactionData[i];
      // ch stays 0 when a value only changes the sub-mode or appends a byte directly, so the check
      // at the end of the loop appends nothing for it.
      char ch = 0;
      switch (subMode - 1) {
        case 0:
          // Alpha (uppercase alphabetic)
          if (subModeCh < 26) {
            // Upper case Alpha Character
            ch = (char) ('A' + subModeCh);
          } else {
            switch (subModeCh) {
              case 26:
                ch = ' ';
                break;
              case 27:
                // latch to Lower
                subMode = 2;
                break;
              case 28:
                // latch to Mixed
                subMode = 3;
                break;
              case 29:
                // Shift to punctuation
                priorToShiftMode = subMode;
                subMode = 6;
                break;
              // Code 900 resets to Alpha from every sub-mode, matching the marker stored by the
              // first pass.
              case 900:
                subMode = 1;
                break;
              case 913:
                // A 913 appends the byte stored beside it directly and leaves ch at 0, so the
                // character is not appended twice.
                result.append((char) byteCompactionData[i]);
                break;
            }
          }
          break;

        case 1:
          // Lower (lowercase alphabetic)
          if (subModeCh < 26) {
            // Lower case Alpha Character
            ch = (char) ('a' + subModeCh);
          } else {
            switch (subModeCh) {
              case 26:
                ch = ' ';
                break;
              case 27:
                // Shift to alpha
                priorToShiftMode = subMode;
                subMode = 5;
                break;
              case 28:
                // latch to Mixed
                subMode = 3;
                break;
              case 29:
                // Shift to punctuation
                priorToShiftMode = subMode;
                subMode = 6;
                break;
              case 900:
                subMode = 1;
                break;
              case 913:
                result.append((char) byteCompactionData[i]);
                break;
            }
          }
          break;

        case 2:
          // Mixed (numeric and some punctuation)
          if (subModeCh < 25) {
            // In Mixed, value 3 gives '3' and value 14 gives ','.
            ch = MIXED_CHARS[subModeCh];
          } else {
            switch (subModeCh) {
              case 25:
                // latch to Punctuation
                subMode = 4;
                break;
              case 26:
                ch = ' ';
                break;
              case 27:
                // latch to Lower
                subMode = 2;
                break;
              case 28:
                // latch to Alpha
                subMode = 1;
                break;
              case 29:
                // Shift to punctuation
                priorToShiftMode = subMode;
                subMode = 6;
                break;
              case 900:
                subMode = 1;
                break;
              case 913:
                result.append((char) byteCompactionData[i]);
                break;
            }
          }
          break;

        case 3:
          // Punctuation
          if (subModeCh < 29) {
            ch = PUNCT_CHARS[subModeCh];
          } else {
            switch (subModeCh) {
              case 29:
                // latch to Alpha
                subMode = 1;
                break;
              case 900:
                subMode = 1;
                break;
              case 913:
                result.append((char) byteCompactionData[i]);
                break;
            }
          }
          break;

        case 4:
          // Alpha shift: restore sub-mode
          subMode = priorToShiftMode;
          if (subModeCh < 26) {
            ch = (char) ('A' + subModeCh);
          } else {
            switch (subModeCh) {
              case 26:
                ch = ' ';
                break;
              case 900:
                subMode = 1;
                break;
              default:
                // ignore unknown code word
            }
          }
          break;

        case 5:
          // Punctuation shift: restore sub-mode
          subMode = priorToShiftMode;
          if (subModeCh < 29) {
            ch = PUNCT_CHARS[subModeCh];
          } else {
            switch (subModeCh) {
              case 29:
                subMode = 1;
                break;
              case 900:
                subMode = 1;
                break;
              case 913:
                result.append((char) byteCompactionData[i]);
                break;
              default:
                // ignore unknown code word
            }
          }
          break;
      }
      // A 0 here means only a mode change or a direct byte append happened for this value.
      if (ch != 0) {
        // Append decoded character to result
        result.append(ch);
      }
      i++;
    }
  }


  static {
    // Fills entries 0 to 15 with 900^0 through 900^15; a full numeric group of 15 codewords needs
    // weights only up to 900^14.
    POWERS_OF_900[0] = BigInteger.ONE;
    BigInteger nineHundred = BigInteger.valueOf(900);
    POWERS_OF_900[1] = nineHundred;
    for (int i = 2; i < POWERS_OF_900.length; i++) {
      POWERS_OF_900[i] = POWERS_OF_900[i - 1].multiply(nineHundred);
    }
  }
}
