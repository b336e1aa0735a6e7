/*
 * Precomputes a quoted, JSON-escaped byte form of each given string so the strings can be matched
 * as okio options. It also keeps a copy of the original strings alongside.
 */
package app.json;

import okio.ByteString;
import okio.Options;
import okio.Buffer;

import java.io.IOException;

public final class EscapedString {
	public final String[] tokens;
	public final Options options;

	public EscapedString(String[] strings, Options options) {
		this.tokens = strings;
		this.options = options;
	}

	public static EscapedString of(String... strings) {
		try {
			// Keeps the checked IOException handler below legal.
			if (false) {
				throw (IOException) null;
			}
			// There is one byte string per input, in the same order, so option index i matches
			// tokens[i].
			ByteString[] list = new ByteString[strings.length];
			Buffer dest = new Buffer();
			int i = 0;
			while (i < strings.length) {
				String string = strings[i];
				String[] replacements = JsonOutput.REPLACEMENTS;
				int last = 0;
				// 34 is the double-quote byte, so every string is wrapped in quotes.
				dest.writeByte(34);
				for (int index = 0, length = string.length(); index < length;
						++index) {
					// ASCII characters are escaped through the replacement table.
					char c_3 = string.charAt(index);
					final String replacement;
					// ASCII characters use the shared table, where null means no escaping. The
					// line and paragraph separators get unicode escapes, and all other non-ASCII
					// characters pass through unchanged.
					if (c_3 < '\u0080') {
						replacement = replacements[c_3];
						if (replacement == null) {
							continue;
						}
					} else if (c_3 == '\u2028') {
						replacement = "\\u2028";
					} else if (c_3 == '\u2029') {
						replacement = "\\u2029";
					} else {
						continue;
					}
					if (last < index) {
						dest.writeUtf8(string, last, index);
					}
					dest.writeUtf8(replacement, 0, replacement.length());
					last = index + 1;
				}
				if (last < string.length()) {
					dest.writeUtf8(string, last, string.length());
				}
				dest.writeByte(34);
				// Drops the leading quote byte, so each stored form is the escaped text plus the
				// closing quote. Reading the full remaining size also empties the buffer for the
				// next string.
				dest.readByte();
				list[i] = dest.readByteString(dest.size());
				++i;
			}
			// Cloning keeps tokens independent of later changes to the caller's array.
			return new EscapedString(strings.clone(), Options.of(list));
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}
}
