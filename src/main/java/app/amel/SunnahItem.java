package app.amel;

/**
 * Mirrors one SunnetListesi row; YapildiMi above 0 means done.
 */
public final class SunnahItem
{
	public int ID;
	public int YapildiMi;
	public String AdiSN;
	public SunnahItem()
	{
	}
}
