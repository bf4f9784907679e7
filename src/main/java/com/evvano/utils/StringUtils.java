/*
 * String helpers that work on literal text rather than regular expressions: fastSplit is the base
 * splitter, split wraps it as an array, and replaceAll and replaceLast split on the pattern and
 * rejoin the pieces. Other helpers strip the verse markup tags, undo percent-encoding in place,
 * and parse numbers with a fallback default. Small helpers build slugs, join and trim text, group
 * digits and read streams. None of the methods share state.
 */
package com.evvano.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringConcat;

public class StringUtils {

	public static String UrlTitle(String i) {
		String tmp = i.toLowerCase();
		// Steps run in order: lowercase, drop entity sequences, turn whitespace runs into "-",
		// then remove anything outside a-z, 0-9, "_" and "-"; e.g. "Tom &amp; Jerry" becomes "tom
		// jerry" and then "tom-jerry".
		tmp = tmp.replaceAll("&.+?;", "");
		tmp = tmp.replaceAll("\\s+", "-");
		tmp = tmp.replaceAll("[^a-z0-9_-]", "");

		return tmp.trim();
	}

	public static String clearVerse(String s) {
		// Each tag is removed in turn across the whole string, so later tags see the output of
		// earlier passes; e.g. "a@1b@@c" gives "ab@@c" after the "@1" pass and "abc" after the
		// "@@" pass.
		String [] tags = {"@0","@1","@2","@3","@4","@5","@6","@7","@8","@9","@^","@@"};
		for (int i = 0; i < tags.length; i++)
		{
			int tagLen = tags[i].length();
			int currentInd = 0;
			int preInd = 0;
			String result = "";
			// Copies the text between one tag occurrence and the next; preInd marks where the
			// uncopied text starts, just past the last tag.
			while ((currentInd = s.indexOf(tags[i], currentInd)) != -1)
			{
				String tmpS = s.substring(preInd, currentInd);
				result += tmpS ;
				currentInd += tagLen;
				preInd = currentInd;
			}
			// The remainder after the last occurrence, or the whole string when the tag never
			// appears.
			String tmpS = s.substring(preInd);
			result += tmpS;
			s = result;
		}
		return s;
	}
	public static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				// Every line, the last one included, gets a "\n", so the result ends with a
				// newline whenever the stream had any line.
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// The stream is always closed here, even after a read error, so callers must not
				// reuse it; on an IOException the text read so far is returned.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	public static List<String> convertStringArrayToList(String[] strArray) {
		List<String> list = new ArrayList<String>();
		for (String st : strArray) {
			list.add(st);
		}
		return list;
	}

	/**
	 * Decodes percent-encoded characters in a string.
	 * @param encoded the potentially encoded string
	 * @return the decoded string
	 */
	public static String decode(String encoded) throws Exception {
		// Null passes through, and input with no '%' is returned as is without copying into a
		// buffer.
		if (encoded == null) {
			return null;
		} else if (encoded.indexOf('%') < 0) {
			// nothing to decode
			return encoded;
		} else {
			StringBuffer buffer = new StringBuffer(encoded);
			// Decodes the whole buffer in place; any malformed escape throws and nothing is
			// returned.
			decode(buffer, 0, buffer.length());
			return buffer.toString();
		}
	}
	
	public static synchronized double ensureDouble(String value, double defaultValue)
	{
		try {
			// A value that is not a number gives defaultValue, e.g. ensureDouble("abc", 1.5)
			// returns 1.5.
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
	
	public static synchronized int ensureInt(String value, int defaultValue)
	{
		try
		{
			// A null or empty value also gives defaultValue, since Integer.parseInt throws
			// NumberFormatException for both.
			return Integer.parseInt(value);
		} 
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}

	public static final List<String> fastSplit(String text, String separator) {
	    List<String> result = new ArrayList<String>();
	    // Null text gives an empty list, while any other text gives at least one element.
	    if (text == null)
	        return result;

	    int seplen = separator.length();
	    int start = 0;
	    int end = text.indexOf(separator);
	    // Empty pieces are kept: "a,,b" gives ["a", "", "b"], and a trailing separator adds a
	    // final "".
	    while (end != -1) {
	        result.add(text.substring(start, end));
	        start = end + seplen;
	        end = text.indexOf(separator, start);
	    }
	    result.add(text.substring(start));
	    return result;
	}
	
	public static String formatThousandSeparator(int number)
	{
		String res = String.valueOf(Math.abs((long) number));
		String ret = "";
		// Peels three digits at a time off the right and puts a "." before each group; e.g.
		// 1234567 gives ".567", then ".234.567", and "1.234.567" once only "1" is left.
		while(res.length() > 0)
		{
			if(res.length() > 3)
			{
				ret = "." + res.substring(res.length()-3) + ret; 
				res = res.substring(0, res.length()-3);			
			}
			else 
			{
				ret = StringConcat.concat(res, ret);
				res = "";
			}
		}
		return number < 0 ? "-" + ret : ret;
	}

	public static String implode(String separator, String[] data) {
		String result = "";
		boolean first = true;
		if (data != null)
		{
			for (String row: data)
			{
				// The first value is taken without a separator, so ["a","b"] joined by "," gives
				// "a,b"; null data gives "".
				if (first)
				{
					result = row;
					first = false;
				}
				else
				{
					result += separator+row;
				}
			}
		}
		return result;
	}
	
	public static String replaceAll(String s, String pattern, String replacement)
	{
		StringBuffer tmp = new StringBuffer(); 
		// The pattern is matched literally, so replaceAll("a.b.c", ".", "") gives "abc" where
		// String.replaceAll would treat "." as any character.
		String newS[] = StringUtils.split(s, pattern);        
        for (int i = 0; i<newS.length; i++)
        {
        	tmp.append(newS[i]);
        	if (i != newS.length-1)
        	{
        		tmp.append(replacement);
        	}        
        }
        return tmp.toString();
	}

	public static String replaceLast(String s, String pattern, String replacement)
	{
		StringBuffer tmp = new StringBuffer(); 
		String newS[] = StringUtils.split(s, pattern);        
        for (int i = 0; i<newS.length; i++)
        {
        	tmp.append(newS[i]);
        	// Only the gap before the last piece gets the replacement and the other gaps get the
        	// pattern back; e.g. ("a-b-c", "-", "+") gives "a-b+c".
        	if (i == newS.length -2)
            {
            	tmp.append(replacement);
            }
        	else if (i != newS.length-1)
        	{
        		tmp.append(pattern);
        	}        
        }
        return tmp.toString();
	}

	/**
	 * Splits on a literal delimiter, without regular expressions.
	 */
	public static String[] split(String s, String delimiter)
	{
		// Same rules as fastSplit: null gives an empty array and empty pieces are kept.
		List<String> stringList = StringUtils.fastSplit(s, delimiter);
		return (String[]) stringList.toArray(new String[stringList.size()]);
	}

	/**
	 * Splits "Book Chapter" at the last space, as a book name may hold spaces: "1 Yohanes 3" gives
	 * ["1 Yohanes", "3"]. Without a space, the pieces of a split on " " are returned.
	 */
	public static String[] splitBookAndChapter(String reference)
	{
		String bookChapter = reference.trim();
		int lastSpace = bookChapter.lastIndexOf(' ');
		if (lastSpace > 0)
		{
			return new String[] { bookChapter.substring(0, lastSpace).trim(), bookChapter.substring(lastSpace + 1) };
		}
		return split(reference, " ");
	}

	/**
	 * Splits a string at the first occurrence of the separator into two trimmed parts.
	 * The second part is null if the separator is not found.
	 */
	public static synchronized String[] split2Strings(String str, char separator)
	{
		String[] parts = new String[2];
		// Only the first separator splits, so "k=v=w" with '=' gives ["k", "v=w"].
		int sepPos = str.indexOf(separator);
		if (sepPos != -1)
		{
			parts[0] = str.substring(0,sepPos).trim();
			parts[1] = str.substring(sepPos+1).trim();
		}
		else
		{
			parts[0] = str.trim();
		}
		
		return parts;
	}
	
    public static CharSequence trimTrailingWhitespace(CharSequence source) {
    	if(source == null) return "";

    	int i = source.length();

    	// loop back to the first non-whitespace character
    	while(--i >= 0 && Character.isWhitespace(source.charAt(i))) {
    	}

    	// i stops at the last non-whitespace index or at -1, so text that is all whitespace gives
    	// an empty sequence; null gives "".
    	return source.subSequence(0, i+1);
    }    
    
    /**
     * Decodes percent-encoded characters in place, within the given range of the buffer.
     */
    public static void decode(StringBuffer buffer, int offset, int count) throws Exception {
		// count is the number of characters of the original range still to scan; each escape
		// consumes three of them but leaves one, which is why count drops by 2 more and offset
		// moves by just one. E.g. "%41x" with count 4 becomes "Ax": count goes 4 to 1 at offset 1,
		// then 0.
		while (count > 0) {
			// read next character
			char nextChar = buffer.charAt(offset);
			
			// percent-encoded?
			if (nextChar == '%') {				
				// make sure that at least 2 characters follow
				if (count < 3) {
					// A '%' needs two more characters inside the range; "ab%4" throws rather than
					// reading past it.
					throw new Exception("invalid encoded character found!");
				}
				// get the following 2 codes which must form a number
				int firstCode = Character.digit(buffer.charAt(offset + 1),16);
				int secondCode = Character.digit(buffer.charAt(offset + 2),16);
				if ((firstCode != -1) && (secondCode != -1)) {
					// Ok to decode this element
					int decodedValue = (firstCode << 4) | secondCode;
					// the decoded value can be stored and the unused characters deleted
					buffer.setCharAt(offset,(char)decodedValue);
					// Each escape becomes a single char of value 0 to 255, so multi-byte sequences
					// are not combined: "%C3%A9" gives two chars, not one.
					buffer.delete(offset + 1,offset + 3);

					// adjust count
					count -= 2;
				} else {
					throw new Exception("invalid encoded character found! ");
				}
				
			}
			
			// adjust count
			count--;

			// next character
			offset++;
		}
		
	}

    /**
     * Compares two strings case-insensitively by converting both to lower case.
     * Two null strings are equal.
     */    
    public static boolean equalsIgnoreCase(String str1, String str2){
    	// Both sides go through toLowerCase in the default locale before comparing.
    	if(str1 == null && str2 == null) return true;
    	else if(str1 == null || str2 == null) return false;
    	else return str1.toLowerCase().equals(str2.toLowerCase());
    }	
}
