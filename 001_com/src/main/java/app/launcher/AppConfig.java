package app.launcher;

import android.content.Context;

import com.android.riches.creater.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Application configuration accessor.
 * Reads agent/agent.properties from assets in {@link #init(Context)} and provides
 * convenient getters for agent-specific strings (app type, shop info, agent IDs, etc.).
 */
public final class AppConfig {
	public static final AppConfig instance = new AppConfig();

	public static boolean initialized = false;

	public static String keyPrimary = "sampleuser33";
	public static String keySecondary = "sampleagent13";

	private static String appType = null;
	private static String appTypeCopy = null;
	private static String agentId = "654321";
	private static String agentXid = null;
	private static String agentIdCopy = null;
	private static String agentXidCopy = null;
	private static String agentCo = null;
	private static String shopName = null;
	private static Context appContext;

	/**
	 * Runs at most once per process. initialized becomes true only after the file is read, so an
	 * IOException leaves it false and a later call tries again. appContext is set before the read,
	 * so it is kept even when loading fails.
	 */
	public static void init(Context context){
		if(!initialized){
			appContext = context;
			InputStream input = null;
			try {
				input = context.getAssets().open("agent/agent.properties");
				Properties props = new Properties();
				props.load(input);
				appType = props.getProperty("APP_TYPE");
				agentId = props.getProperty("AGENT_ID");
				agentCo = props.getProperty("AGENT_CO");
				agentXid = props.getProperty("AGENT_XID");
				shopName = props.getProperty("WEB_XIACAT_SHOP_NAME");
				// The publish suffix is added only when AGENT_CO is non-blank and AGENT_ID is not
				// the default "654321".
				if(agentCo.trim().length() > 0 && !"654321".equals(agentId)){
					agentCo = agentCo + context.getString(R.string.publish);
				}
				// These Copy fields keep the values as loaded. setAppType, setAgentId and
				// setAgentXid change only the live fields, so the Copy getters still return the
				// file values.
				appTypeCopy = appType;
				agentIdCopy = agentId;
				agentXidCopy = agentXid;
				initialized = true;
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				if(input != null){
					try{
						input.close();
					}catch(IOException e){}
				}
			}

		}
	}

	public static void setAppType(String type){
		appType = type;
	}

	/**
	 * Null, empty and "1" all count as unset.
	 */
	public static boolean isAppTypeUnset(){
		return appType == null || appType.length() == 0 || appType.equals("1");
	}

	public static boolean isAppTypeCopyUnset(){
		return appTypeCopy == null || appTypeCopy.length() == 0 || appTypeCopy.equals("1");
	}

	public static boolean isDefaultAgentId(String id){
		return "654321".equals(id);
	}

	public static String getAppTypeCopy(){
		return appTypeCopy;
	}

	public static void setAgentId(String id){
		agentId = id;
	}

	public static String getAgentCo(){
		return agentCo;
	}

	public static void setAgentXid(String xid){
		agentXid = xid;
	}

	/**
	 * The default id "654321" is replaced by a fixed fallback here. Use getRawAgentId where the
	 * stored value itself is needed, such as preference names.
	 */
	public static String getAgentId(){
		return "654321".equals(agentId)?"sampleagent1":agentId;
	}

	public static String getRawAgentId(){
		return agentId;
	}

	/**
	 * Never returns null; a missing xid becomes "".
	 */
	public static String getAgentXid(){
		return agentXid==null?"":agentXid;
	}

	public static String getAgentIdCopy(){
		return agentIdCopy;
	}

	public static String getShopXid(){
		return agentXidCopy==null?"":agentXidCopy;
	}

	public static String getShopName(){
		// Falls back to the app_name_shop string when the name is null or blank. This relies on
		// init having been called, since that is where appContext is set.
		if(shopName == null || shopName.trim().length() == 0){
			return appContext.getString(R.string.app_name_shop);
		}
		return shopName;
	}

	/**
	 * The default brand shows while no app type is set; a set type shows the learncat brand.
	 */
	public static boolean isDefaultBrand(){
		return isAppTypeUnset();
	}

	/**
	 * The agent whose register page shows the extra fields, as HomePageController.showRegister
	 * tells it: the default agent id.
	 */
	public static boolean isSpecialAgent(String id){
		return isDefaultAgentId(id);
	}

	/**
	 * The agent company named in the about text.
	 */
	public static String getAgentName(){
		return getAgentCo();
	}
}
