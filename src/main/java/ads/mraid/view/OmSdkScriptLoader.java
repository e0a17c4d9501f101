/*
 * Keeps one lazily created shared loader whose script text is read from the classpath resource
 * /scripts/omsdk-v1.js during construction. The ready, partner and partnerName fields are set by
 * other code.
 */
package ads.mraid.view;

import com.iab.omid.library.displayio.adsession.Partner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;


public class OmSdkScriptLoader {
	public static OmSdkScriptLoader instance;
	public boolean ready;
	public Partner partner;
	public String partnerName;
	/**
	 * The initializer runs readScript each time an instance is constructed.
	 */
	public String scriptContent = readScript();

	public static OmSdkScriptLoader getInstance() {
		if (instance == null)
			instance = new OmSdkScriptLoader();
		return instance;
	}

	/**
	 * Joins the resource's lines with no separator, since readLine strips line endings. A read
	 * error yields an empty string, and the reader is closed in every case.
	 */
	public final String readScript() {
		InputStream is = OmSdkScriptLoader.class.getResourceAsStream("/scripts/omsdk-v1.js");
		Charset encoding = Charset.forName("UTF-8");
		StringBuilder sb = new StringBuilder();
		String line;
		BufferedReader br = new BufferedReader(new InputStreamReader(is, encoding));
		try {
			while((line = br.readLine()) != null) {
				sb.append(line);
			}
		} catch(IOException e) {
			return "";
		} finally {
			try {
				br.close();
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

}
