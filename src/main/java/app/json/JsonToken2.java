/*
 * Kinds of token a JSON reader can report, up to end of document.
 */
package app.json;

public enum JsonToken2 {
	BEGIN_ARRAY,
	END_ARRAY,
	BEGIN_OBJECT,
	END_OBJECT,
	NAME,
	STRING,
	NUMBER,
	BOOLEAN,
	NULL,
	END_DOCUMENT
}
