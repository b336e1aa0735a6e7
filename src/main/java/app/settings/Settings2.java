package app.settings;

import java.util.Set;

import model.Item;
import org.json.JSONObject;
import source.SettingsSource;

/**
 * Read-only view of one settings entry, apart from setFlag, which is the only mutator declared
 * here.
 */
public interface Settings2 {

	String getTitle();

	boolean isEnabled();

	boolean isVisible();

	boolean isLocked();

	boolean isHidden();

	boolean hasKey(String key);

	long getTimeoutMillis();

	JSONObject getExtras();

	String getKind();

	String getLabel();

	int getDefaultForInt(int defaultValue);

	int getDefaultForKey(String key);

	int getMaxCount();

	JSONObject getObject(String key);

	boolean isOptional();

	int getPriority();

	boolean isAgreed();

	boolean isReady();

	boolean isSelected();

	/**
	 * Raw Set with no declared element type, so callers must cast what they take out.
	 */
	Set getKeys();

	int getIndexOfKey(String key);

	boolean hasValue(String key);

	String[] getItems();

	boolean isExpired();

	long getUpdatedAt();

	int getZoneIndex();

	int getAttrIndex(String key);

	boolean isBoundless();

	boolean isConnected();

	int getColumnIndex(String key);

	String getDescription();

	int getEntryIndex(String key);

	int getErrorCode();

	boolean matches(Item item);

	boolean isFinal();

	int getGroup();

	boolean isGrouped(String key);

	int getHeight();

	int getHash();

	int getIndex();

	JSONObject getInfo();

	boolean isJoined(String key);

	String getJson();

	/**
	 * The valid index range is not declared here and is left to each implementation.
	 */
	void setFlag(int index, boolean value);

	long getKeyCount();

	boolean isLoaded();

	SettingsHolder getHolder();

	long getLastChecked();

	String getLockKey();

	boolean isModified();

	/**
	 * Returns an int even though the fallback argument is a boolean.
	 */
	int getMode(String key, boolean defaultVal);

	int getCount();

	String getNote();

	int getOrder();

	boolean isOpen();

	boolean hasPermission(String permission);

	boolean isPaused();

	String getQuery();

	int getQueryIndex(String key);

	int getRowIndex(String key);

	SettingsSource getSource();

	int getStartIndex(String key);

	boolean isTemporary();

	String getUrl();

	boolean isUpdated();

	boolean isValid();

	int getWidth();

	int getX();

	int getXOffset();

	String getYear();

	Set getChildren();
}
