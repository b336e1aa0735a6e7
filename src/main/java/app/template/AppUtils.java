/*
 * Static helpers for the template code, built around the current EngineConfig held in
 * currentConfig. Every reader takes it through the synchronized getConfig. isConfigChanged and
 * isPackageAllowed compare it with incoming values. updateCache, saveConfigToFile and
 * clearCachedConfig write it to, or remove it from, temp_pkg_info.json in the template dir. The
 * class also parses VAST Verification elements, runs Android view, permission, network and trace
 * checks, and intersects type-model nodes. A compact hash table is built from a width-varying
 * bucket array that createTable allocates, getEntryAt and setEntryAt access, and findIndex walks.
 */
package app.template;

import app.io.DataItem;

import solnetor.RenderViewProvider;

import app.config.EngineConfig;
import app.config.ResourceItem;

import ads.core.SdkCore;
import ads.core.Logger2;

import app.arrays.CollectionUtils;
import app.arrays.ListUtils;

import app.backup.SdkUtils;

import app.util3.ArrayComparator;

import app.playback.control.VerificationScriptResource;

import app.quran2.QuranDatabase;
import app.quran2.WordEntry;

import adlaunch.AdIntentLauncher;

import bounds.TypeBounds;

import contrib.SupportRequest;
import contrib.TypeContributor;

import hashing.HashUtil;

import measurement.MeasurementConfig;
import measurement.MeasurementContext;
import measurement.MeasurementSession;

import names.FqNameValue;

import omsdk.OmSdkInitializer;

import errors.IllegalShapeException;

import time.TimeUtil;

import typeerrors.ErrorClassCheck;
import typeerrors.ErrorKind;

import typemodel.BasicTypeNode;
import typemodel.BoundedTypeNode;
import typemodel.IntersectionTypes;
import typemodel.TypeNode;

import typeops.TypeSystem;

import vast.VastParser;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.os.Trace;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Subclasses must supply reset; the view type reported to RenderViewProvider stays 1 unless
 * overridden.
 */
public abstract class AppUtils implements RenderViewProvider {
    /**
     * Identical references, including two nulls, are equal; a single null is not; otherwise
     * DataItem.equals decides.
     */
    public static boolean areEqual(DataItem first, DataItem second) {
        return first == second || (first != null && second != null && first.equals(second));
    }

    /**
     * Returns currentConfig under the class lock; every reader in this class takes one snapshot
     * here and uses it for the rest of its work.
     */
    public static synchronized EngineConfig getConfig() {
        return currentConfig;
    }

    /**
     * Answers true when there is no stored config, when the stored version is empty, or when
     * AdIntentLauncher.matches reports a match between the two versions. Otherwise the engines
     * maps decide. A non-empty old map against an empty new one gives false, and differing sizes
     * give true. With equal sizes, each new engine name must be in the old map and its versions
     * are compared the same way. An empty old map gives true only if the new one has entries. Any
     * throwable gives false.
     */
    public static boolean isConfigChanged(EngineConfig newConfig) {
        EngineConfig config = getConfig();
        if (config == null) {
            return true;
        }
        try {
            if (TextUtils.isEmpty(config.version) || AdIntentLauncher.matches(config.version, newConfig.version)) {
                return true;
            }
            ConcurrentHashMap enginesOld = config.engines;
            ConcurrentHashMap enginesNew = newConfig.engines;
            if (!enginesOld.isEmpty()) {
                if (enginesNew.isEmpty()) return false;
                if (enginesOld.size() != enginesNew.size()) {
                    return true;
                }
                for (Object engineKey : enginesNew.keySet()) {
                    String engineName = (String) engineKey;
                    EngineConfig configOld = (EngineConfig) enginesOld.get(engineName);
                    if (configOld == null) {
                        return true;
                    }
                    EngineConfig configNew = (EngineConfig) enginesNew.get(engineName);
                    if (configNew == null) {
                        return false;
                    }
                    if (AdIntentLauncher.matches(configOld.version, configNew.version)) {
                        return true;
                    }
                }
                return false;
            }
            return !enginesNew.isEmpty();
        } catch (Throwable t) {
            t.getMessage();
            return false;
        }
    }

    /**
     * Reads the children of the current element until its END_TAG (event 3; event 2 is START_TAG).
     * It collects one VerificationScriptResource per Verification child that carries an omid
     * JavaScriptResource.
     */
    public static HashSet parseVerifications(XmlPullParser parser) throws XmlPullParserException, IOException {
        HashSet result = new HashSet();
        while (parser.next() != 3) {
            if (parser.getEventType() == 2) {
                if ("Verification".equals(parser.getName())) {
                    VerificationScriptResource verificationInfo = null;
                    String vendorKey = parser.getAttributeValue(null, "vendor");
                    String jsResUrl = null;
                    String verificationParams = null;
                    String verifyNotExecuted = null;
                    // Scans inside one Verification up to its own closing tag; nested tags not
                    // handled below are stepped over event by event.
                    while (parser.getEventType() != 3 || !"Verification".equals(parser.getName())) {
                        parser.next();
                        if (parser.getEventType() == 2) {
                            switch (parser.getName()) {
                                case "JavaScriptResource": {
                                    String apiFramework = parser.getAttributeValue(null, "apiFramework");
                                    // Only scripts declared with apiFramework omid are kept; if
                                    // several qualify, the last one read wins.
                                    if (!"omid".equals(apiFramework)) break;
                                    jsResUrl = VastParser.readTagText(parser, "JavaScriptResource");
                                    break;
                                }
                                case "VerificationParameters": {
                                    verificationParams = VastParser.readTagText(parser, "VerificationParameters");
                                    break;
                                }
                                case "Tracking": {
                                    String event = parser.getAttributeValue(null, "event");
                                    // Only the verificationNotExecuted tracking text is captured;
                                    // other Tracking events are ignored.
                                    if (!"verificationNotExecuted".equals(event)) break;
                                    verifyNotExecuted = VastParser.readTagText(parser, "Tracking");
                                }
                            }
                        }
                    }
                    // A Verification without an omid script URL adds nothing, and a constructor
                    // throwable drops it too.
                    if (!TextUtils.isEmpty((CharSequence)jsResUrl)) {
                        if (!TextUtils.isEmpty((CharSequence)jsResUrl)) {
                            try {
                                verificationInfo = new VerificationScriptResource(jsResUrl, vendorKey, verificationParams, verifyNotExecuted);
                            } catch (Throwable t) {
                            }
                        }
                        if (verificationInfo != null) {
                            result.add(verificationInfo);
                            continue;
                        }
                        continue;
                    }
                    continue;
                }
                // Any other start tag is consumed with its whole subtree, so the outer loop
                // resumes at the next sibling.
                VastParser.skipElement(parser);
            }
        }
        return result;
    }
    /**
     * Returns true as soon as any reported network is CONNECTED or CONNECTING. A missing service,
     * a null array, no such network or any throwable gives false.
     */
    public static boolean isNetworkConnected(Context appContext) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)appContext.getSystemService("connectivity");
            if (null == connectivityManager) return false;
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos == null) return false;
            for (NetworkInfo networkInfo : networkInfos) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED || networkInfo.getState() == NetworkInfo.State.CONNECTING) {
                    return true;
                }
            }
            return false;
        } catch (Throwable t) {
            t.toString();
        }
        return false;
    }
    /**
     * With no config, or an empty config version, every entity is allowed. Otherwise the entity
     * must be non-empty and AdIntentLauncher.matches(config.version, entity) must hold; a
     * throwable leaves the result false.
     */
    public static boolean isPackageAllowed(String entity) {
        EngineConfig config = getConfig();
        if (config == null) {
            return true;
        }
        boolean result = false;
        try {
            if (!TextUtils.isEmpty(config.version)) {
                if (!TextUtils.isEmpty(entity)) {
                    result = AdIntentLauncher.matches(config.version, entity);
                }
            } else {
                result = true;
            }
        } catch (Throwable t) {
        }
        return result;
    }
    /**
     * Returns true only when the locale's layout direction is right-to-left and the application
     * flags include FLAG_SUPPORTS_RTL; an RTL locale without the flag gives false.
     */
    public static boolean isRtl(Context context) {
        if (context == null) return false;
        boolean bRtl = false;
        int layoutDirection = TextUtils.getLayoutDirectionFromLocale(context.getResources().getConfiguration().locale);
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            layoutDirection = context.getApplicationInfo().flags;
            if ((layoutDirection & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL) {
                bRtl = true;
            }
        }
        return bRtl;
    }
    /**
     * Shared config state: getConfig reads it under the class lock, clearCachedConfig resets it to
     * null, and the persistence helpers serialize whatever it holds.
     */
    public static EngineConfig currentConfig;

    /**
     * Persists the current config as temp_pkg_info.json in the template dir, the file that
     * InitTask reads back and clearCachedConfig deletes.
     */
    public static void updateCache() {
        // Nothing is written when the config or the template dir is absent. Write failures are
        // ignored, and try-with-resources closes the stream either way.
        File templateDir = TemplatePackageManager.getTemplateDir();
        EngineConfig config = getConfig();
        if (config == null || templateDir == null) {
            return;
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(templateDir, "temp_pkg_info.json"))) {
            out.write(config.toJson().toString().getBytes("utf-8"));
        } catch (Throwable t) {
        }
    }
    /**
     * Deletes temp_pkg_info.json and each resource file, named by ArrayComparator.toFileName of
     * its URL, ignoring per-file failures. currentConfig becomes null even when the config or dir
     * was missing.
     */
    public static void clearCachedConfig() {
        File templateDir = TemplatePackageManager.getTemplateDir();
        EngineConfig config = getConfig();
        if (config != null && templateDir != null) {
            try {
                new File(templateDir, "temp_pkg_info.json").delete();
            } catch (Throwable t) {
            }
            if (config.getResources() != null) {
                Iterator iterator = config.getResources().iterator();

                while(iterator.hasNext()) {
                    ResourceItem resource = (ResourceItem)iterator.next();

                    try {
                        String tag = ArrayComparator.toFileName(resource.url);
                        new File(templateDir, tag).delete();
                    } catch (Throwable t) {
                    }
                }
            }
        }

        currentConfig = null;
    }
    public abstract void reset();
    @Override
    public int getViewType() {
        return 1;
    }
    /**
     * Reports the first reason the view would not be seen, in this order: not attached, GONE (8),
     * INVISIBLE (4), any other non-VISIBLE value, then alpha 0. It returns null when none applies;
     * an attached VISIBLE view with alpha 0 yields viewAlphaZero.
     */
    public static String getVisibilityReason(View view) {
        return !view.isAttachedToWindow() ? "notAttached" : (view.getVisibility() == 8 ? "viewGone" : (view.getVisibility() == 4 ? "viewInvisible" : (view.getVisibility() != 0 ? "viewNotVisible" : (view.getAlpha() == 0.0F ? "viewAlphaZero" : null))));
    }

    /**
     * Lists the required names for translatorId that are absent, plus any absent ones among
     * database.translations. Ids 0, 2, 8 and any unlisted value take the default set. For example,
     * 13 checks translation_ru_kuliev and quran_literation_ru; if only the second is absent, the
     * list starts with quran_literation_ru.
     */
    public static ArrayList getRequiredResourceKeys(QuranDatabase database, int translatorId) {
        ArrayList<String> required = new ArrayList();
        switch (translatorId) {
            case 0:
            default:
                required.add("translation_en_sahih");
                required.add("quran_literation");
                break;
            case 1:
                required.add("translation_tr_diyanet");
                required.add("transkript_html");
                break;
            case 3:
                required.add("translation_de_zaidan");
                required.add("quran_literation_bahasa");
                required.add("quran_literation");
                break;
            case 4:
                required.add("translation_id_bahasa");
                required.add("quran_literation_bahasa");
                required.add("quran_literation");
                break;
            case 6:
                required.add("translation_ms_basmeih");
                required.add("quran_literation_bahasa");
                required.add("quran_literation");
                break;
            case 5:
                required.add("translation_nl_keyzer");
                required.add("quran_literation");
                break;
            case 7:
                required.add("translation_fr_hamidullah");
                required.add("quran_literation");
                break;
            case 9:
                required.add("translation_ur_maudidi");
                required.add("quran_literation");
                break;
            case 10:
                required.add("translation_bn_hoque");
                required.add("quran_literation");
                break;
            case 11:
                required.add("translation_zh_jian");
                required.add("quran_literation");
                break;
            case 12:
                required.add("translation_es_cortes");
                required.add("quran_literation");
                break;
            case 13:
                required.add("translation_ru_kuliev");
                required.add("quran_literation_ru");
                break;
            case 14:
                required.add("translation_fa_ghomshei");
                required.add("quran_literation");
                break;
            case 15:
                required.add("translation_az_musayev");
                required.add("transkript_html");
                break;
            case 16:
                required.add("translation_sq_nahi");
                required.add("quran_literation");
                break;
            case 17:
                required.add("translation_pt_elhayek");
                required.add("quran_literation");
                break;
            case 18:
                required.add("translation_sw_barwani");
                required.add("quran_literation");
                break;
            case 19:
                required.add("translation_ku_diyanet");
                required.add("quran_literation");
                break;
        }


        ArrayList<String> missing = new ArrayList();
        ArrayList<WordEntry> wordEntries = database.translations;
        try {
            Iterator iterator = required.iterator();
            while(iterator.hasNext()) {
                String tableName = (String)iterator.next();
                Context context = database.context;
                // kelimeler is tested as the kelimeler.db3 database file, not as a translation
                // table.
                if (tableName.equals("kelimeler")) {
                    if (!context.getDatabasePath("kelimeler.db3").exists()) {
                        missing.add("kelimeler");
                    }
                } else if (!database.translationTableExists(tableName)) {
                    missing.add(tableName);
                }
            }

            // Names already reported are not added again, so each name appears at most once.
            Iterator<WordEntry> entryIterator = wordEntries.iterator();

            while(entryIterator.hasNext()) {
                WordEntry wordEntry = entryIterator.next();
                boolean fileNotExist;
                String tableName;
                if (wordEntry.tableName.equals("kelimeler")) {
                    fileNotExist = !database.context.getDatabasePath("kelimeler.db3").exists();
                    tableName = wordEntry.tableName;
                    if (fileNotExist && !missing.contains(tableName)) {
                        missing.add(tableName);
                    }
                } else {
                    fileNotExist = !database.translationTableExists(wordEntry.tableName);
                    tableName = wordEntry.tableName;
                    if (fileNotExist && !missing.contains(tableName)) {
                        missing.add(tableName);
                    }
                }
            }
        } catch (Exception e) {
            // An exception ends the scan; the names found so far are returned.
            e.printStackTrace();
            return missing;
        }

        return missing;
    }

    // Intersects the given types; bounded types are intersected on both their lower and upper side.
    public static final TypeNode combineTypes(ArrayList list) {
        // An empty list is a caller error. A single element is returned as is, without the shape
        // check or unwrapping.
        int size = list.size();
        if (size == 0) {
            throw new IllegalStateException("Expected some types");
        }
        if (size == 1) {
            return (TypeNode) ListUtils.single(list);
        }
        ArrayList types = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
        boolean foundBounded = false;
        boolean foundErrorType = false;
        int count = list.size();
        // Every element must be a BasicTypeNode or BoundedTypeNode, otherwise
        // IllegalShapeException is thrown; bounded ones contribute their bound field. This shape
        // check covers the whole list before error types are considered.
        for (int index = 0; index < count; index++) {
            TypeNode type = (TypeNode) list.get(index);
            foundErrorType = foundErrorType || AdIntentLauncher.isErrorType(type);
            BasicTypeNode basicType;
            if (type instanceof BasicTypeNode) {
                basicType = (BasicTypeNode) type;
            } else {
                if (!(type instanceof BoundedTypeNode)) {
                    throw new IllegalShapeException(0, 0);
                }
                basicType = ((BoundedTypeNode) type).bound;
                foundBounded = true;
            }
            types.add(basicType);
        }

        // Any error type among the inputs turns the result into an error carrying list.toString().
        if (foundErrorType) {
            return ErrorClassCheck.create(ErrorKind.INTERSECTION_OF_ERROR_TYPES, list.toString());
        }
        TypeSystem typeSystem = TypeSystem.instance;
        if (!foundBounded) {
            return typeSystem.create(types);
        }
        // upperTypes holds TypeBounds.upperOf of each original element, in the same order as
        // types.
        ArrayList upperTypes = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
        int upperCount = list.size();
        for (int index = 0; index < upperCount; index++) {
            upperTypes.add(TypeBounds.upperOf((TypeNode) list.get(index)));
        }
        return IntersectionTypes.create(typeSystem.create(types), typeSystem.create(upperTypes));
    }

    /**
     * SupportRequest contributors append into list themselves; any other contributor's types for
     * name are appended. Existing list contents are kept in both cases.
     */
    public static final void collectTypes(TypeContributor contributor, FqNameValue name, ArrayList list) {
        if (contributor instanceof SupportRequest) {
            ((SupportRequest)contributor).collect(name, list);
            return;
        }
        list.addAll(contributor.getTypes(name));
    }

    /**
     * Depth-first search that returns true when view is what itself or any of its descendants is;
     * a non-ViewGroup that is not what ends its branch.
     */
    public static boolean containsView(View what, View view) {
        if (what == view) return true;
        if (!(view instanceof ViewGroup)) return false;
        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (containsView(what, viewGroup.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
    /**
     * First checks the runtime permission, then its app op if there is one. With no package given,
     * the first package of uid is used, and a uid with no packages is denied. For the own uid and
     * package on Q or later, the op is checked for the Binder calling uid and, if allowed, again
     * for uid under the op package name. Otherwise noteProxyOpNoThrow notes the op for
     * packageName. A return of -2 marks an app-op denial, distinct from PERMISSION_DENIED (-1).
     */
    public static int checkPermission(int pid, int uid, Context context, String permission, String packageName) {
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) return PackageManager.PERMISSION_DENIED;
        String op = AppOpsManager.permissionToOp(permission);
        // A permission with no app op is granted once the runtime check passes.
        if (op == null) return PackageManager.PERMISSION_GRANTED;
        if (packageName == null) {
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packages == null || packages.length <= 0) return PackageManager.PERMISSION_DENIED;
            packageName = packages[0];
        }
        int mode;
        if (Process.myUid() == uid && Objects.equals(context.getPackageName(), packageName) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
            int callingUid = Binder.getCallingUid();
            mode = appOpsManager == null ? AppOpsManager.MODE_IGNORED
                    : appOpsManager.checkOpNoThrow(op, callingUid, packageName);
            if (mode == AppOpsManager.MODE_ALLOWED) {
                String opPackageName = context.getOpPackageName();
                if (appOpsManager == null) {
                    // denied by app op
                    return -2;
                } else {
                    mode = appOpsManager.checkOpNoThrow(op, uid, opPackageName);
                }
            }
        } else {
            mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
        }
        return mode == AppOpsManager.MODE_ALLOWED ? PackageManager.PERMISSION_GRANTED : -2;
    }
    /**
     * Checks the own pid, uid and package, so on Q and later the first app-op branch of the
     * five-argument form applies.
     */
    public static int checkPermission(Context context, String permission) {
        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = context.getPackageName();
        return checkPermission(pid, uid, context, permission, packageName);
    }
    /**
     * Climbs the parent chain until a view whose context is an Activity, and returns that
     * Activity. A null view, a parent that is not a View, more than 1000 climbs or any throwable
     * gives null; the throwable is logged only when SdkCore.logEnabled allows.
     */
    public static Activity findActivity(View view, SdkCore sdkInstance) {
        if (view != null) {
            int loopCount = 0;
            while (true) {
                if (loopCount < 1000) {
                    try {
                        Context context = view.getContext();
                        if (!(context instanceof Activity)) {
                            ViewParent parent = view.getParent();
                            if (!(parent instanceof View)) {
                                return null;
                            }
                            view = (View) parent;
                            loopCount++;
                        } else {
                            return (Activity) context;
                        }
                    } catch (Throwable th) {
                        if (Logger2.isEnabled(SdkCore.logEnabled)) {
                            Logger2.error("ViewUtils", "Encountered error while retrieving activity from view", th);
                        }
                        return null;
                    }
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }
    /**
     * Prefers the android.R.id.content view under the root and falls back to the root itself; a
     * null view or root gives null.
     */
    public static View getContentRoot(View view) {
        if (view != null) {
            View rootView = view.getRootView();
            if (rootView != null) {
                View findViewById = rootView.findViewById(android.R.id.content);
                if (findViewById != null) {
                    return findViewById;
                }
                return rootView;
            }
            return null;
        }
        return null;
    }
    /**
     * Finds the WebView package's class loader and asks its support-library glue class for a
     * provider factory, returned as an InvocationHandler. From P the loader comes from
     * WebView.getWebViewClassLoader. Earlier versions invoke the non-public static getFactory by
     * reflection, use the returned factory's loader, and wrap reflection failures in
     * RuntimeException.
     */
    public static InvocationHandler loadWebViewProviderFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader webViewClassLoader;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            webViewClassLoader = WebView.getWebViewClassLoader();
        } else {
            try {
                Method getFactory = WebView.class.getDeclaredMethod("getFactory", new Class[0]);
                getFactory.setAccessible(true);
                Object invoke = getFactory.invoke(null, new Object[0]);
                webViewClassLoader = invoke.getClass().getClassLoader();
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e2) {
                throw new RuntimeException(e2);
            } catch (IllegalAccessException e3) {
                throw new RuntimeException(e3);
            }
        }
        // The glue class is loaded without running its static initializers; failures here
        // propagate as the declared checked exceptions.
        Object invoke2 = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, webViewClassLoader).getDeclaredMethod("createWebViewProviderFactory", new Class[0]).invoke(null, new Object[0]);
        return (InvocationHandler) invoke2;
    }
    /**
     * Sessions can be created only once OmSdkInitializer.config.activated is set; earlier calls
     * throw IllegalStateException.
     */
    public static MeasurementSession createSession(MeasurementConfig sessionConfig, MeasurementContext sessionContext) {
        if (OmSdkInitializer.config.activated) {
            return new MeasurementSession(sessionConfig, sessionContext);
        }
        throw new IllegalStateException("Method called before OM SDK activation");
    }
    /**
     * Cached reflective handle to Trace.isTagEnabled(long); while it is null, isTraceEnabled first
     * tries Trace.isEnabled.
     */
    public static Method isTagEnabledMethod;
    /**
     * If Trace.isEnabled cannot be linked, the method falls back to isTagEnabled(TRACE_TAG_APP) by
     * reflection, caching both the method and the tag. Later calls then go straight to the
     * reflective path. A RuntimeException thrown inside isTagEnabled is rethrown as is and other
     * causes are wrapped; other reflection failures give false.
     */
    public static boolean isTraceEnabled() {
        try {
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError | NoClassDefFoundError unused) {
        }
        boolean result = false;
        try {
            if (isTagEnabledMethod == null) {
                traceTag = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", Long.TYPE);
            }
            Object res = isTagEnabledMethod.invoke(null, traceTag);
            result = (Boolean) res;
        } catch (Exception e) {

            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {

                    throw ((RuntimeException) cause);

                }
                throw new RuntimeException(cause);
            }
        }

        return result;

    }
    /**
     * TRACE_TAG_APP as read by reflection, set together with isTagEnabledMethod.
     */
    public static long traceTag;
    /**
     * Writes the config JSON through a sibling .tmp file: the text is written in full first, and
     * only then is the old json deleted and the temp renamed over it. Nothing is written when the
     * config is null or invalid, or when it serializes to null or empty text.
     */
    public static void saveConfigToFile() {
        File templateDir = TemplatePackageManager.getTemplateDir();
        EngineConfig config = getConfig();
        if (config != null) {
            String jsonText = null;
            if (config.isValid()) {
                JSONObject jsonConfig = config.toJson();
                if (jsonConfig != null) {
                    jsonText = jsonConfig.toString();
                }
            }
            if (!TextUtils.isEmpty(jsonText)) {
                File jsonFile = new File(templateDir, "temp_pkg_info.json");
                File tempFile = new File(jsonFile + ".tmp");
                if (tempFile.exists()) {
                    tempFile.delete();
                }

                FileOutputStream oStream = null;
                try {
                    oStream = new FileOutputStream(tempFile);
                    oStream.write(jsonText.getBytes("utf-8"));
                    if (jsonFile.exists()) {
                        jsonFile.delete();
                    }
                    tempFile.renameTo(jsonFile);
                } catch (Throwable th) {
                    try {
                        if (oStream != null) {
                            oStream.close();
                            return;
                        }
                        return;
                    } catch (IOException unused) {
                    }
                } finally {
                    try {
                        if (oStream != null) {
                            oStream.close();
                        }
                    } catch (IOException unused2) {
                    }
                }
            }
        }
    }

    /**
     * Splits on '/' with limit -1, so a trailing empty part is kept and "p/" gives null. One part
     * becomes the name, paired with the app package plus _preferences. Two parts are taken as
     * packageName/name, and more parts give null. For example, "settings" in an app with package p
     * gives (p_preferences, settings).
     */
    public static prefs.OmSdkContext parsePrefsName(Context context, String prefsName) {
        if (!TextUtils.isEmpty(prefsName)) {
            String[] split = prefsName.split("/", -1);
            int length = split.length;
            String name;
            String packageName;
            if (length == 1) {
                name = split[0];
                packageName = String.valueOf(context.getPackageName());
                StringBuilder sb = new StringBuilder();
                sb.append(packageName);
                sb.append("_preferences");
                packageName = sb.toString();
            } else if (length != 2) {
                return null;
            } else {
                packageName = split[0];
                name = split[1];
            }
            if (!(TextUtils.isEmpty(packageName) || TextUtils.isEmpty(name))) {
                return new prefs.OmSdkContext(packageName, name);
            }
        }
        return null;
    }
    // Finds an entry in a compact hash table and unlinks it from its bucket chain; returns its index or -1.
    public static int findIndex(Object mask, Object key, int value, Object next, int[] table, Object[] entries, Object[] values) {
        // mask is hashed, and `value` masks it: hash & value picks the bucket in next, which holds
        // a 1-based entry index, with 0 meaning empty. Each table slot packs the high hash bits
        // (hash & ~value) with the 1-based index of the next entry in its low bits. A match needs
        // equal high bits, an equal entries slot and, if values is given, an equal values slot;
        // ret remembers the previous slot.
        int hash = HashUtil.hashOf(mask);
        int bucket = hash & value;
        int index = getEntryAt(bucket, next);
        if (index == 0) {
            return -1;
        }
        // Example: with value 7 and hash 0x2B, the bucket is 3 and hashPrefix is 0x28. If bucket 3
        // holds 5 and table[4] is 0x29, slot 4 is compared first; a match at the chain head sets
        // bucket 3 to 1 and returns 4.
        int hashPrefix = hash & ~value;
        for (int ret = -1; ; ) {
            int nextIndex = index - 1;
            index = table[nextIndex];
            int cmpIndex = index & value;
            if ((index & ~value) == hashPrefix) {
                if (SdkUtils.objectsEqual(mask, entries[nextIndex])) {
                    if (values == null || SdkUtils.objectsEqual(key, values[nextIndex])) {
                        if (ret == -1) {
                            setEntryAt(bucket, cmpIndex, next);
                        } else {
                            // A later match keeps the predecessor's hash bits and replaces only
                            // its link with the match's successor.
                            table[ret] = (table[ret] & ~value) | (cmpIndex & value);
                        }
                        return nextIndex;
                    }
                }
            }
            if (cmpIndex == 0) {
                return -1;
            }
            ret = nextIndex;
            index = cmpIndex;
        }
    }

    /**
     * Reads a slot as unsigned, so a byte holding 0xC8 yields 200 rather than -56; the array's
     * runtime type selects the width.
     */
    public static int getEntryAt(int index, Object table) {
        return table instanceof byte[] ? ((byte[]) table)[index] & 0xff : table instanceof short[] ? ((short[]) table)[index] & 0xffff : ((int[]) table)[index];
    }

    /**
     * Lengths must be powers of two from 2 to 2^30. The narrowest element type is chosen: up to
     * 256 slots use bytes, up to 65536 use shorts, larger use ints; for example, 1024 gives a
     * short[1024].
     */
    public static Object createTable(int length) {
        if (length < 2 || length > 1073741824 || Integer.highestOneBit(length) != length) {
            throw new IllegalArgumentException(TimeUtil.append("must be power of 2 between 2^1 and 2^30: ", length));
        }
        if (length <= 256) {
            return new byte[length];
        }
        return length <= 65536 ? new short[length] : new int[length];
    }

    /**
     * Narrows value to the array's width; getEntryAt restores it unsigned, so 200 stored in a byte
     * table reads back as 200.
     */
    public static void setEntryAt(int index, int value, Object table) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) value;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) value;
        } else {
            ((int[]) table)[index] = value;
        }
    }
}
