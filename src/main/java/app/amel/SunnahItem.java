/*
 * Holds one Sunnah row's ID, done flag and title.
 */
package app.amel;

public final class SunnahItem
{
	public int id;
	public int done;
	public String title;
	public SunnahItem()
	{
	}
}
