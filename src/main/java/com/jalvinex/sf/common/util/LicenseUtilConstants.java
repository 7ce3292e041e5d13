/*
 * Holds the string constants used for license handling: algorithm names, delimiters, license type
 * names, the keys for registered counts, expiry and owner, and default user limits. It also maps
 * each license type name to its registered-user-count key. The static block fills that map once,
 * when the class is loaded. After that, getLicenseRegisteredCountLabel only reads it, using the
 * value of the LicenseType it is given.
 */
package com.jalvinex.sf.common.util;

import com.galroto.ctf.common.server.types.LicenseType;

import java.util.HashMap;
import java.util.Map;

public class LicenseUtilConstants {
   
    /**
     * Algorithm names are kept here as plain strings; this class does no key or signature work
     * itself.
     */
    public final static String ALGORITHM = "DSA";
    public final static String ALGORITHM_SIGN = "SHA/DSA";
    public final static String PARAM_P = "179694889004968756579895152684198883212619606959399633548813960712249555191655009812890686889827347603360416551622338970996198385185698893982897734632566593222965190314759672923641171393076006173904484469178276433276634831907901358872525317755692315738990519729440075550357668176460857903491296672070007427939";
    public final static String PARAM_G = "76144743720258668703519907032923721587330510303820167552384699149336395838032241600552290945469754070229421170001487155444122102144174005329583489063717502290159255715257718411038497228905185599083323612320556632885786770407622190544457925334208408783265364407129925719616976824938057302764256765647691013901";
    public final static String PARAM_Q = "1306665940094189388007938212683850296280265611837";
    public final static String ENCRYPTED_DELIM = "I";
    public final static String DELIM = ":";
    public final static String LICENSE_TYPE_ALM = "ALM";
    public final static String LICENSE_TYPE_SCM = "SCM";
    public final static String LICENSE_TYPE_VC = "VC";
    public final static String LICENSE_TYPE_DEVOPS = "DEVOPS";
    public final static String LICENSE_TYPE_TRACKERS = "TRACKERS";
    public final static String LICENSE_TYPE_COLLAB = "COLLABORATION";
    public final static String LICENSE_TYPE_FORGEIQ = "FORGEIQ";
    public final static String LICENSE_TYPE_DELIM = "=";   
    /**
     * Each MAP_REGISTERED_NUM_* key pairs with the LICENSE_TYPE_* constant of the same kind
     * through licenseRegisteredMap below.
     */
    public final static String MAP_REGISTERED_NUM_ALM_USERS = "RegisteredNumAlmUsers";
    public final static String MAP_REGISTERED_NUM_SCM_USERS = "RegisteredNumScmUsers";
    public final static String MAP_REGISTERED_NUM_VC_USERS = "RegisteredNumVcUsers";
    public final static String MAP_REGISTERED_NUM_DEVOPS_USERS = "RegisteredNumDevOpsUsers";
    public final static String MAP_REGISTERED_NUM_TRACKERS_USERS = "RegisteredNumTrackersUsers";
    public final static String MAP_REGISTERED_NUM_COLLAB_USERS = "RegisteredNumCollaborationUsers";
    public final static String MAP_REGISTERED_NUM_FORGEIQ_USERS = "RegisteredNumForgeIQUsers";
    public final static String MAP_REGISTERED_MACHINE_IDENTIFIER = "RegisteredMachineIdentifier";
    public final static String MAP_REGISTERED_TO = "RegisteredTo";
    public final static String MAP_EXPIRATION_DATE = "ExpirationDate";       
    /**
     * Limits are kept as decimal strings, not ints. The ALM default is "10", DEVOPS shares that
     * same value, and DEFAULT_USER_LIMIT is "0".
     */
    public static final String DEFAULT_ALM_USER_LIMIT = Integer.toString(10);
    public static final String DEFAULT_DEVOPS_USER_LIMIT = DEFAULT_ALM_USER_LIMIT;
    public static final String DEFAULT_USER_LIMIT = Integer.toString(0);
    
   /**
    * Keyed by LICENSE_TYPE_* strings, holding the matching MAP_REGISTERED_NUM_* key, with seven
    * entries in all; it is written only in the static block that follows.
    */
   private static Map<String, String> licenseRegisteredMap = new HashMap<String, String>();
   static {
       licenseRegisteredMap.put(LICENSE_TYPE_ALM, MAP_REGISTERED_NUM_ALM_USERS);
       licenseRegisteredMap.put(LICENSE_TYPE_SCM, MAP_REGISTERED_NUM_SCM_USERS);    
       licenseRegisteredMap.put(LICENSE_TYPE_VC, MAP_REGISTERED_NUM_VC_USERS);
       licenseRegisteredMap.put(LICENSE_TYPE_DEVOPS, MAP_REGISTERED_NUM_DEVOPS_USERS);
       licenseRegisteredMap.put(LICENSE_TYPE_TRACKERS, MAP_REGISTERED_NUM_TRACKERS_USERS);
       licenseRegisteredMap.put(LICENSE_TYPE_COLLAB, MAP_REGISTERED_NUM_COLLAB_USERS);
       licenseRegisteredMap.put(LICENSE_TYPE_FORGEIQ, MAP_REGISTERED_NUM_FORGEIQ_USERS);
    };
   
   /**
    * Looks up licenseType.getValue(), so a type whose value is "SCM" yields
    * "RegisteredNumScmUsers". Any value outside the seven LICENSE_TYPE_* strings returns null, and
    * a null licenseType throws NullPointerException.
    */
   public static String getLicenseRegisteredCountLabel(LicenseType licenseType) {
       return licenseRegisteredMap.get(licenseType.getValue());
   }
   
}
