/*
 * Plain holder for one parsed manifest item: its display title, its date, and the file path that
 * gets appended to the download URL.
 */
package rentevio;

import java.util.Date;

public final class RentevioEntry {
	public String title;
	public Date date;
	public String file;
}
