/*
 * Builds local image and audio paths for verse pages and downloads missing files into them. The
 * constructor picks external storage when it is mounted, otherwise an app directory under
 * /data/data, and later calls use the paths it chose. sureAyetKontrol and sureSesKontrol list file
 * names not yet on disk, in the form downloadFile expects for type 0 (image) and type 1 (audio).
 * downloadFile fetches one name into the matching directory, and getImageUri turns names into full
 * image paths.
 */
package com.draverio.ezanvakti.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.draverio.ezanvakti.kuran.AudioPart;
import com.draverio.ezanvakti.kuran.Ayet;
import com.draverio.ezanvakti.kuran.ResourceHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

public class DownloadHelper {
	private final String BASEURL = "http://www.quran-host.example/kuran/";
	/**
	 * True only when the constructor found external storage mounted.
	 */
	private Boolean isExternal=false;
	private String SOUNDPATH;
	private String IMAGEPATH;
	ResourceHelper rh;
	public DownloadHelper(Context c, ResourceHelper rh) {
		this.rh =rh;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			isExternal = true;
			SOUNDPATH = Environment.getExternalStorageDirectory().getPath()
					+ "/Android/data/" + c.getPackageName() + "/ses/";
			IMAGEPATH = Environment.getExternalStorageDirectory().getPath()
					+ "/Android/data/" + c.getPackageName() + "/png/";
		} else {
			SOUNDPATH = "/data/data/" + c.getPackageName() + "/sesler/";
			IMAGEPATH = "/data/data/" + c.getPackageName() + "/png/";
		}
	}

	/**
	 * Type 0 fetches from the image host and type 1 from the audio host; any other type downloads
	 * BASEURL itself into the sound directory. Returns false on any IOException and true
	 * otherwise.
	 */
	public Boolean downloadFile(int type, String fileName) {
		try {
			String ekPath = "";
			URL downloadUrl = new URL(BASEURL);
			if (type == 0) {
				downloadUrl = new URL("http://resim.quran-host.example/"+ fileName);
			}
			if (type == 1) {
				String burl="http://ses2.quran-host.example/sesler/";
				downloadUrl = new URL(burl + fileName);
				// remote "reciter_sss-ppp.mp3" is stored locally as "reciter-s-p.mp3"
				fileName = fileName.replaceFirst("_", "-");
				// Example: "7_001-002.mp3" becomes "7-001-002.mp3", splits into 7, 001 and
				// 002.mp3, and is rebuilt as "7-1-2.mp3", because parseInt drops the zero padding.
				String[] s = fileName.split("-");
				fileName = (Integer.parseInt(s[0]) + "-"
						+ Integer.parseInt(s[1]) + "-"
						+ Integer.parseInt(s[2].substring(0,
								s[2].indexOf(".")))) + ".mp3";
			}
			String PATH;
			if (type == 0) {
				PATH = IMAGEPATH;
			} else
				PATH = SOUNDPATH + ekPath;

			downloadUrl.openConnection();

			BufferedInputStream bis = null;
			OutputStream output = null;
			File outFile = new File(PATH + fileName);
			try {
				bis = new BufferedInputStream(
						downloadUrl.openStream());
				output = new FileOutputStream(outFile);

				byte[] data = new byte[1024];
				int count;
				while ((count = bis.read(data)) != -1) {
					output.write(data, 0, count);
				}
				// Closing and nulling output marks success; the finally block treats a non-null
				// output as a failed transfer and deletes the partial file.
				output.flush();
				output.close();
				output = null;
			} finally {
				if (output != null) {
					try {
						output.close();
					} catch (IOException ignored) {
					}
					outFile.delete();
				}
				if (bis != null) {
					try {
						bis.close();
					} catch (IOException ignored) {
					}
				}
			}
		} catch (IOException e) {
			Log.d("downloadManager", "Error: " + e);
			return false;
		}
		return true;
	}

	public Boolean fileExist(String dirPath, String f){
		File file = new File(dirPath, f);
		if (file.exists())
			return true;
		else
			return false;
	}


	public Boolean getIsexternal() {
		return isExternal;
	}

	public Boolean filePath(String dirPath) {
		File file = new File(dirPath);
		if (file.exists())
			return true;
		else
			return false;
	}

	public Boolean fileVar(String fullPath) {
		File file = new File(fullPath);
		if (file.exists())
			return true;
		else
			return false;
	}

	/**
	 * Returns one gif name per verse whose file is missing from IMAGEPATH; an exception ends the
	 * scan and returns whatever was collected.
	 */
	public ArrayList<String> sureAyetKontrol(
			ArrayList<Ayet> ayetler) {
		ArrayList<String> dosyalar = new ArrayList<String>();
		try {
			for (int i = 0; i < ayetler.size(); i++) {
				if (!fileExist(IMAGEPATH, ayetler.get(i).getIndex()+".gif")) 
					dosyalar.add(ayetler.get(i).getIndex()+".gif");
			}

		} catch (Exception e) {
		}
		return dosyalar;
	}
	
	public ArrayList<String> sureSesKontrol(
			ArrayList<Ayet> ayetler) {
		ArrayList<String> dosyalar = new ArrayList<String>();
		AudioPart px=new AudioPart(), p;
		try {
			// Steps five verses at a time and asks rh which audio part covers each sampled verse.
			for (int i = 0; i < ayetler.size(); i=i+5) {
				p=rh.getAyetPart(
						ayetler.get(i).getSure(),ayetler.get(i).getSureIndex());
				String localFileName=(p.getReciter()+"-"+p.getSure()+"-"+p.getPart()+".mp3");
				// Adding 1000 or 100 and dropping the first digit zero-pads: sure 2 gives 1002,
				// then "002", and part 7 gives 107, then "07".
				String ss=""+(p.getSure()+1000),pp=""+(p.getPart()+100);
				String remoteFileName=(p.getReciter()+"_"+ss.substring(1)+"-"+pp.substring(1)+".mp3");

				// Only the part number is compared; px starts as a fresh AudioPart, and
				// consecutive samples in the same part add it at most once.
				if (px.getPart()!=p.getPart()){
					px=p;
					if (!fileExist(SOUNDPATH, localFileName))		dosyalar.add(remoteFileName);
				}
			}

		} catch (Exception e) {
		}
		return dosyalar;
	}

	public ArrayList<String> getImageUri(ArrayList<String> names) {
		ArrayList<String> dosyalar = new ArrayList<String>();
		for (int i = 0; i < names.size(); i++) {
			// Appends ".gif" itself, so names are passed without an extension.
			dosyalar.add(IMAGEPATH+names.get(i)+".gif");
		}
		return dosyalar;
	}
}
