/*
 * Builds mock Integrated App registration data for HTTP tests, and loads the sample descriptor and
 * icon resources. getTestData assembles four app maps (plug1, multiprefixPlug1, plug2, plug3) from
 * parameter, permission, global-parameter and resource-bundle arrays, several of which are shared
 * between entries. The descriptor getters read pebble-dep.xml or pebble-app.xml from this class's
 * package through convertStreamToString, and fill the ${...} placeholders with the URL constants
 * or with caller values. The lookup helpers query the server's pluggable component list with the
 * current HTTP session key to find or delete an app by name. The URL constants are computed once,
 * at class load, from SfMainTestUtil's configured root URL.
 */
package com.jalvinex.sf.httptest.pluggable;

import com.jalvinex.sf.common.util.NetworkUtil;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.pluggable.IntegratedAppResourceBundleDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentList;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterValueDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentRow;
import com.jalvinex.sf.server.services.pluggable.PluggablePermissionDO;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Integrated Apps utilities and Mock data.
 */
public class IntegratedAppTestUtil {
    /**
     * Shared by getRandomString(String, int) and created without a fixed seed, so the numeric
     * suffixes are not repeatable between runs.
     */
    private static Random smRandom = new Random();
    public static final String APP_DESCRIPTOR_FILE = "pebble-app.xml";
    public static final String DEP_DESCRIPTOR_FILE = "pebble-dep.xml";
    public static final String IA_ICON_FILE = "ia_icon.gif";
    /**
     * Evaluated during class initialization, so loading this class needs SfMainTestUtil's
     * configuration to be available. TEST_GO_URL below takes the same root URL.
     */
    public static final String TEST_BASE_URL = SfMainTestUtil.getConfiguration().getRootUrl();
    public static final String TEST_GO_URL = SfMainTestUtil.getConfiguration().getRootUrl();
    public static final String TEST_SOAP_IA_SERVER_URL =
            TEST_BASE_URL.replaceAll("/sf","/") + "ce-soap/services/IntegratedAppTestSoap?wsdl";

    // The REST test service is addressed on port 8080 of localhost instead of the configured host name
    public static final String TEST_REST_IA_SERVER_URL = TEST_BASE_URL
            .replaceAll("(:8080)?/sf",":8080/")
            .replaceAll(NetworkUtil.hostname(), "localhost")
            + "IntegratedAppTestRest/rest/api";

    /***
     * Method to get the test data (plug1, multiprefixPlug1, plug2 and plug3)
     *
     * @return Map
     */
    public static Map getTestData() {
        // Each call builds new maps and draws new name, base URL and prefix suffixes through
        // generateRandomString. Values are mostly strings, with flags written as "true" or
        // "false", plus arrays of DO objects under "params", "permissions", "globalParams" and
        // "resourceBundles". A key that an app map lacks, such as "globalParams" for plug2, reads
        // as null from get.
        HashMap intAppData = new HashMap();

        Map app1 = new HashMap();

        // The generated suffix keeps the name distinct from earlier registrations; the base URL
        // and prefix below are built the same way.
        app1.put("name", "name1" + SfServerCactusTestCase.generateRandomString(5));
        app1.put("description", "Plug App1 Description");
        app1.put("storedFileKey", null);
        app1.put("baseUrl", "http://url1" + SfServerCactusTestCase.generateRandomString(5));
        app1.put("prefix", SfServerCactusTestCase.generateRandomString(6));
        app1.put("goUrl", "http://plug1.go.url");
        app1.put("endpoint", TEST_SOAP_IA_SERVER_URL);
        app1.put("requirePrefixProject", "true");
        app1.put("requireSCMIntegration", "true");
        // adminurl mock data
        app1.put("adminurl", TEST_SOAP_IA_SERVER_URL);

        // Page component
        app1.put("requirePageComponent", "true");
        // The pce* keys describe the page component; plug2 carries them too, even though its
        // requirePageComponent is "false".
        app1.put("pceinputtype", "text");
        app1.put("pceresultformat", "html");
        app1.put("pcedescription", "Plug App1 Description");
        app1.put("pcetitle", "Plug App1 title");
        app1.put("category", "generic");
        app1.put("isbaseapp", "true");
        app1.put("issearchsupported", "true");

        // Four project-level parameters. Their titles and descriptions are localization keys
        // defined in the "en" bundle built by getResourceBundleDO. plug1, multiprefixPlug1 and
        // plug3 all reference this same array object.
        PluggableComponentParameterDO[] paramDO1 = new PluggableComponentParameterDO[4];
        paramDO1[0] = new PluggableComponentParameterDO();
        paramDO1[0].setTitle("l10n.enableattributedescriptions.title");
        paramDO1[0].setName("ATTRIBUTE scarab enableToolTips 2 N");
        paramDO1[0].setDescription("l10n.enableattributedescriptions.description");
        paramDO1[0].setDefaultValue("checked");
        paramDO1[0].setDisplayType("CHECKBOX");
        paramDO1[0].setValueType("String");
        paramDO1[0].setEditable(true);

        paramDO1[1] = new PluggableComponentParameterDO();
        paramDO1[1].setTitle("l10n.introducezerowidthspace.title");
        paramDO1[1].setName("SET-ATTRIBUTE scarab ptZwspScheme 2 N");
        paramDO1[1].setDescription("l10n.introducezerowidthspace.description");
        // The default is a bundle key (l10n.zwspclient.option), not one of the option names
        // zwspClient, zwspServer or zwspNone set below.
        paramDO1[1].setDefaultValue("l10n.zwspclient.option");
        paramDO1[1].setDisplayType("RADIO");
        paramDO1[1].setValueType("String");
        paramDO1[1].setEditable(true);

        // Options for the RADIO parameter. Each pairs a name with its literal display text, and
        // they are attached to paramDO1[1] in the order client, server, none.
        PluggableComponentParameterValueDO pcpvDO1 = new PluggableComponentParameterValueDO();
        pcpvDO1.setName("zwspClient");
        pcpvDO1.setValue("Zero-width spaces will be inserted using client-side" +
                "javascript. With this option the zero-width spaces will" +
                "only be inserted, if the horizontal scrollbar would otherwise be present.");

        PluggableComponentParameterValueDO pcpvDO2 = new PluggableComponentParameterValueDO();
        pcpvDO2.setName("zwspServer");
        pcpvDO2.setValue("Zero-width spaces are inserted before sending the page to" +
                "the user. This option is the original behavior and will" +
                "work better for older clients and for those not using" +
                "javascript, but it will cause the spaces to be inserted in" +
                "some cases when the browser is able to wrap the text without them.");

        PluggableComponentParameterValueDO pcpvDO3 = new PluggableComponentParameterValueDO();
        pcpvDO3.setName("zwspNone");
        pcpvDO3.setValue("Do not insert zero-width spaces to avoid horizontal scrolling.");

        PluggableComponentParameterValueDO[] options =
                {pcpvDO1, pcpvDO2, pcpvDO3};

        paramDO1[1].setOptions(options);

        paramDO1[2] = new PluggableComponentParameterDO();
        paramDO1[2].setTitle("l10n.maximumattachmentsize.title");
        paramDO1[2].setName("SET-ATTRIBUTE ds dsMaxUploadSize 2 N");
        paramDO1[2].setDescription("l10n.maximumattachmentsize.description");
        // An Integer-typed TEXT field whose default is still given as the string "150"; the
        // bundle's maximumattachmentsize description states the unit as MB.
        paramDO1[2].setDefaultValue("150");
        paramDO1[2].setDisplayType("TEXT");
        paramDO1[2].setValueType("Integer");
        paramDO1[2].setEditable(true);



        paramDO1[3] = new PluggableComponentParameterDO();
        paramDO1[3].setTitle("l10n.projectlanguage.title");
        paramDO1[3].setName("just a text");
        paramDO1[3].setDescription("l10n.projectlanguage.description");
        paramDO1[3].setDefaultValue("text");
        paramDO1[3].setDisplayType("TEXT");
        paramDO1[3].setValueType("String");
        // Caps input at 5 characters; the default "text" has 4, so it fits within the limit.
        paramDO1[3].setMaxLength(5);

        paramDO1[0].setDisplayType("CHECKBOX");
        paramDO1[3].setEditable(true);


        // Stored by reference, so a test that edits paramDO1 through plug1 also changes what
        // multiprefixPlug1 and plug3 see.
        app1.put("params", paramDO1);

        // Only the first permission gets a DAP mapping ("View"); "edit" and "submit" leave it
        // unset.
        PluggablePermissionDO[] permissionDO1 = new PluggablePermissionDO[3];

        permissionDO1[0] = new PluggablePermissionDO();
        permissionDO1[0].setPermission("view");
        permissionDO1[0].setDapMappedTo("View");

        permissionDO1[1] = new PluggablePermissionDO();
        permissionDO1[1].setPermission("edit");

        permissionDO1[2] = new PluggablePermissionDO();
        permissionDO1[2].setPermission("submit");

        app1.put("permissions",permissionDO1);

        // Built once and shared by plug1, by its copy multiprefixPlug1, and by plug3.
        PluggableComponentParameterDO[] globalConfigParamDO = getGlobalConfigParamDO();
        app1.put("globalParams", globalConfigParamDO);
        // Only plug1 and its copy carry resource bundles; plug2 and plug3 have no
        // "resourceBundles" key.
        app1.put("resourceBundles", getResourceBundleDO());
        intAppData.put("plug1",app1);

        // A shallow copy of plug1. The scalar values below override plug1's, while the params,
        // permissions, globalParams and resourceBundles arrays remain the same objects as plug1's.
        Map intappMap = new HashMap();
        intappMap.putAll(app1);
        intappMap.put("requirePrefixProject", "false");
        // Two generated prefixes joined by a comma, in the form "first,second", so this entry
        // registers one app under several prefixes.
        intappMap.put("prefix",
                SfServerCactusTestCase.generateRandomString(6) + "," + SfServerCactusTestCase.generateRandomString(6));
        // In Java source "\\w+" is the regex \w+, meaning one or more word characters; it is
        // stored as the app's id pattern.
        intappMap.put("idPattern", "\\w+");
        intAppData.put("multiprefixPlug1", intappMap);

        // plug2 is the minimal app: null params, no global parameters or bundles, no page
        // component and no search support.
        Map app2 = new HashMap();

        app2.put("name", "name2" + SfServerCactusTestCase.generateRandomString(5));
        app2.put("description", "Plug App2 Description");
        app2.put("storedFileKey", null);
        app2.put("baseUrl", "http://url2" + SfServerCactusTestCase.generateRandomString(5));
        app2.put("prefix", SfServerCactusTestCase.generateRandomString(6));
        app2.put("goUrl", "http://plug2.go.url");
        app2.put("endpoint", TEST_SOAP_IA_SERVER_URL);
        app2.put("requireSCMIntegration", "true");

        // No parameters for App2
        app2.put("params", null);
        app2.put("requirePrefixProject", "false");
        app2.put("requireSCMIntegration", "true");
        // adminurl mock data
        app2.put("adminurl", "");

        // Page component
        app2.put("requirePageComponent", "false");
        app2.put("pceinputtype", "text");
        app2.put("pceresultformat", "html");
        app2.put("pcedescription", "Plug App2 Description");
        app2.put("pcetitle", "Plug App2 title");
        app2.put("category", "generic");
        app2.put("isbaseapp", "true");
        app2.put("issearchsupported", "false");

        // plug2 uses permission names different from plug1's (copy, delete), and again maps only
        // the first to "View".
        PluggablePermissionDO[] permissionDO2 = new PluggablePermissionDO[2];

        permissionDO2[0] = new PluggablePermissionDO();
        permissionDO2[0].setPermission("copy");
        permissionDO2[0].setDapMappedTo("View");

        permissionDO2[1] = new PluggablePermissionDO();
        permissionDO2[1].setPermission("delete");

        app2.put("permissions",permissionDO2);

        intAppData.put("plug2",app2);

        // plug3 reuses plug1's parameter and global-parameter arrays. Its permissions are attached
        // here, after getPluggableApp3 returns.
        Map app3 = getPluggableApp3(paramDO1, globalConfigParamDO);

        PluggablePermissionDO[] permissionDO3 = new PluggablePermissionDO[2];

        permissionDO3[0] = new PluggablePermissionDO();
        permissionDO3[0].setPermission("copy");
        permissionDO3[0].setDapMappedTo("View");

        permissionDO3[1] = new PluggablePermissionDO();
        permissionDO3[1].setPermission("delete");
        app3.put("permissions",permissionDO3);
        intAppData.put("plug3",app3);
        return intAppData;
    }


    /**
     *
     * @return map having pluggable component DObject
     */
    private static Map getPluggableApp3(PluggableComponentParameterDO[] paramDO1, PluggableComponentParameterDO[] globalConfigParamDO) {

        // Sets plug3's scalar fields, with its own generated name, base URL and prefix, and
        // attaches the arrays passed in. The map has no "permissions" entry until the caller adds
        // one.
        Map app3 = new HashMap();

        app3.put("name", "name3" + SfServerCactusTestCase.generateRandomString(5));
        app3.put("description", "Plug App3 Description");
        app3.put("storedFileKey", null);
        app3.put("baseUrl", "http://url3" + SfServerCactusTestCase.generateRandomString(5));
        app3.put("prefix", SfServerCactusTestCase.generateRandomString(6));
        app3.put("goUrl", "http://plug3.go.url");
        app3.put("endpoint", TEST_SOAP_IA_SERVER_URL);
        app3.put("requirePrefixProject", "false");
        app3.put("requireSCMIntegration", "true");
        app3.put("adminurl", "");
        app3.put("params", paramDO1);
        app3.put("globalParams", globalConfigParamDO);

        // Page component
        app3.put("requirePageComponent", "true");
        app3.put("pceinputtype", "text");
        app3.put("pceresultformat", "html");
        app3.put("pcedescription", "Plug App3 Description");
        app3.put("pcetitle", "Plug App3 title");
        app3.put("category", "generic");
        app3.put("isbaseapp", "true");
        app3.put("issearchsupported", "true");

        return app3;
    }

    /**
     * Create a random string from a prefix, truncated to at most 6 chars.
     *
     * @param prefix argument prefix
     * @return String the random generated string
     */
    public static String getRandomString(final String prefix) {
        // Calls the two-argument overload with Integer.MAX_VALUE and keeps at most the first six
        // characters. For example, prefix "ia" with draw 1234567 gives "ia1234567", cut to
        // "ia1234", while a draw of 7 gives "ia7", returned whole. A prefix of six or more
        // characters loses the random part entirely.
        String randomPrefix = getRandomString(prefix, Integer.MAX_VALUE);
        if (randomPrefix.length() > 6) {
            return randomPrefix.substring(0, 6);
        }
        return randomPrefix;
    }

    /**
     * Create a random string from a prefix.
     *
     * @param prefix argument prefix
     * @param max    maximum number of diffent index considered
     * @return String the random generated string
     */
    public static String getRandomString(final String prefix, int max) {
        // nextInt returns a value from 0 to max - 1, so max must be positive or nextInt throws
        // IllegalArgumentException. For example, getRandomString("p", 10) yields one of "p0" to
        // "p9".
        return prefix + smRandom.nextInt(max);
    }

    /**
     * Convenience method to retrieve the application descriptor for
     * sample developed Integrated App.
     *
     * @return String the pebble-app descriptor
     * @throws IOException on error
     */
    public static String getApplicationDescriptor() throws IOException {
        // The relative resource name resolves against this class's package. If the file is not
        // found, convertStreamToString returns an empty string instead of failing.
        return convertStreamToString(IntegratedAppTestUtil.class
                .getResourceAsStream(APP_DESCRIPTOR_FILE));
    }

    /**
     * Convenience method to retrieve the generic deploy descriptor for
     * sample developed Integrated App.
     *
     * @param serviceType the service type
     * @param name the integrated app name
     * @return String the pebble-dep descriptor
     * @throws IOException on error
     */
    public static String getGenericDeployDescriptor(String serviceType, String name) throws IOException {
        // Substitution is literal (String.replace, not regex) and replaces every occurrence of
        // each placeholder. serviceType must be "SOAP" or "REST": any other value makes
        // getServiceEndpoint return null, and replace with a null replacement throws
        // NullPointerException.
        return convertStreamToString(IntegratedAppTestUtil.class.getResourceAsStream(DEP_DESCRIPTOR_FILE))
                .replace("${serviceType}", serviceType)
                .replace("${name}", name)
                .replace("${baseUrl}", TEST_BASE_URL)
                .replace("${goUrl}", TEST_GO_URL)
                .replace("${endPoint}", getServiceEndpoint(serviceType));
    }

    /**
     * Chooses one of the two test endpoint constants by exact, case-sensitive match; "soap" or any
     * other string returns null.
     */
    public static String getServiceEndpoint(String serviceType) {
        String endPoint = null;
        if ("SOAP".equals(serviceType)) {
            endPoint = TEST_SOAP_IA_SERVER_URL;
        } else if ("REST".equals(serviceType)) {
            endPoint = TEST_REST_IA_SERVER_URL;
        }
        return endPoint;
    }

    /**
     * Convenience method to retrieve the deploy descriptor for
     * sample developed Integrated App.
     *
     * @return String the pebble-dep descriptor
     * @throws IOException on error
     */
    public static String getDeployDescriptor(String serviceType, String name, String baseUrl, String goUrl, String endPoint) throws IOException {
        // Uses the same template as getGenericDeployDescriptor, but every value comes from the
        // caller. Each argument must be non-null, since String.replace throws NullPointerException
        // on a null replacement.
        return convertStreamToString(IntegratedAppTestUtil.class.getResourceAsStream(DEP_DESCRIPTOR_FILE))
                .replace("${serviceType}", serviceType)
                .replace("${name}", name)
                .replace("${baseUrl}", baseUrl)
                .replace("${goUrl}", goUrl)
                .replace("${endPoint}", endPoint);
    }

    /**
     * Convenience method to retrieve the deploy descriptor for
     * sample developed Integrated App.
     *
     * @return String the pebble-dep descriptor
     * @throws IOException on error
     */
    public static String getDeployDescriptor() throws IOException {
        // Returns the template unchanged, with its ${...} placeholders still present, or an empty
        // string if the resource is missing.
        return convertStreamToString(IntegratedAppTestUtil.class.getResourceAsStream(DEP_DESCRIPTOR_FILE));
    }

    /**
     * Convenience method to retrieve the Integrated App icon.
     *
     * @return Byte the Integrated App icon
     * @throws IOException on error
     */
    public static byte[] getIntegratedAppIcon() throws IOException {
        // Returns null, not an empty array, when ia_icon.gif is not found beside this class.
        return convertStreamToByteArray(IntegratedAppTestUtil.class.getResourceAsStream(IA_ICON_FILE));
    }

    /**
     * Converts the input stream to byte arrays.
     *
     * @param is the input stream from which to read the bytes.
     * @return byte the input stream as bytes.
     * @throws IOException if file reading fails.
     */
    private static byte[] convertStreamToByteArray(InputStream is) throws IOException {
        // A null stream yields null. Otherwise the stream is read to its end and closed, so
        // callers must not reuse it.
        if (is != null) {

            ByteArrayOutputStream out = new ByteArrayOutputStream();

            // read bytes from
            // the input stream
            byte[] buffer = new byte[1024];
            byte resultByteArray[] = null;
            try {
                int length;
                // read may fill less than the 1024-byte buffer, so only the first length bytes are
                // copied. For example, a 2500-byte resource may arrive as chunks of 1024, 1024 and
                // 452.
                while ((length = is.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                resultByteArray = out.toByteArray();
            } finally {
                // Runs even when read throws, so the stream is closed on failure as well. The
                // exception still reaches the caller and no array is returned.
                is.close();
                out.close();
            }
            return resultByteArray;
        }
        return null;
    }

    /**
     * Converts the input stream to a string.
     *
     * @param is the input stream from which to read the characters.
     * @return String the input stream as a string.
     * @throws IOException if file reading fails.
     */
    private static String convertStreamToString(InputStream is) throws IOException {
        // Decodes the bytes as UTF-8 and collects them in a StringWriter. A null stream gives "",
        // so a missing resource shows up as an empty descriptor.
        if (is != null) {
            Writer writer = new StringWriter();

            char[] buffer = new char[1024];
            try {
                // Naming UTF-8 explicitly makes the result independent of the platform's default
                // charset.
                Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                // Closes the resource stream whether or not decoding fails; any IOException still
                // propagates to the caller.
                is.close();
            }
            return writer.toString();
        } else {
            return "";
        }
    }

    /***
     *  This method is to delete the Integrated App
     *
     * @param name: integrated app name which one needs to delete
     * @throws Exception
     */
    public static void deleteIntegratedApp(String name) throws Exception {

        // Fetches every pluggable component visible to the current HTTP session and deletes the
        // first row whose name matches exactly, case-sensitively. With no match, nothing is
        // deleted and no error is raised.
        PluggableComponentList<PluggableComponentRow> pluggableComponentList = SfMainTestUtil.getAllPluggableComponents(HttpTestUtil.getSessionKey());

        for (Iterator<PluggableComponentRow> iter = pluggableComponentList.iterator(); iter.hasNext();)
        {
            PluggableComponentRow row = iter.next();
            if (row.getName().equals(name)) {
                SfMainTestUtil.deletePluggableApplications(row.getId());
                break;
            }
        }
    }

    /**
     * This method gives the intergrated app id of the integrated app
     *  @param name
     */
    public static String getIntegratedAppId(String name) throws Exception {

        // Scans all rows without stopping early, so if several components share the name, the GUID
        // of the last one in list order is returned. A null result means no component has that
        // name.
        String integratedAppId = null;

        PluggableComponentList<PluggableComponentRow> pluggableComponentList = SfMainTestUtil.getAllPluggableComponents(HttpTestUtil.getSessionKey());

        for (Iterator<PluggableComponentRow> iter = pluggableComponentList.iterator(); iter.hasNext();)
        {
            PluggableComponentRow row = iter.next();
            if (row.getName().equals(name)) {
                integratedAppId = row.getId().getGuid();
            }
        }
        return integratedAppId;
    }

    /***
     * This method is to return the resource bundle for the sample pebble app descriptor
     */
    private static IntegratedAppResourceBundleDO[] getResourceBundleDO() {
        // Builds a single English ("en") bundle whose keys back the localization keys used as
        // titles, descriptions and the RADIO default in paramDO1 and the global parameter. Each
        // call creates a new bundle; only plug1 and multiprefixPlug1 receive it.
        IntegratedAppResourceBundleDO[] resourceBundles = new IntegratedAppResourceBundleDO[1];
        resourceBundles[0] = new IntegratedAppResourceBundleDO();
        resourceBundles[0].setLocale("en");

        Map<String, String> resources = new HashMap<String, String>();
        resources.put("l10n.application.description", "Project Tracker App");
        resources.put("l10n.pce.description", "Select a stored query");
        resources.put("l10n.pce.title", "Stored Query");

        resources.put("l10n.artifactcode.title", "Artifact code");
        resources.put("l10n.artifactcode.description", "1-4 character prefix for artifacts entered against this project. "
                + "Use alphabetical characters a-z and A-Z; no numbers,spaces, underscores, or other punctuation. Project "
                + "codes mustbe unique. Top level projects can use the default artifactcode. Subprojects can use the same "
                + "artifact code as theirparent project.(Project Tracker only)");
        resources.put("l10n.artifactchangenotificationemailaddress.title", "Artifact change notification email address");
        resources.put("l10n.artifactchangenotificationemailaddress.description", "Email address to which artifact "
                + "change notification emails aresent. The address must be a fully qualified email address.");
        resources.put("l10n.enableattributedescriptions.title", "Enable attribute descriptions");
        resources.put("l10n.enableattributedescriptions.description", "Allow attribute description text to be "
                + "displayed next to the attribute fields when working with artifacts.");
        resources.put("l10n.enableemail.title", "Enable email");
        resources.put("l10n.enableemail.description", "Emails will be sent for relevant Project Tracker events.");
        resources.put("l10n.detailedemail.title", "Detailed email");
        resources.put("l10n.detailedemail.description", "Emails will contain artifact details which make them more useful, "
                + "but may be inappropriate for sensitive data.");
        resources.put("l10n.showprojectmemberlisting.title", "Show project member listing");
        resources.put("l10n.showprojectmemberlisting.description", "Allow display of the user selection widget "
                + "which lists project members. Domain configuration setting "
                + "must allow the display for project configuration to apply.");
        resources.put("l10n.introducezerowidthspace.title", "Introduce zero-width space");
        resources.put("l10n.introducezerowidthspace.description", "Artifacts may contain text which does not contain" +
                " natural word breaks. Project Tracker can introduce zero-width space inside of long strings to avoid" +
                " horizontal scrolling. These spaces are invisible but can affect finding text on the page and copying" +
                " the text to other applications.");
        // This text is the value behind the default of the RADIO parameter, paramDO1[1].
        resources.put("l10n.zwspclient.option", "Zero-width spaces will be inserted using client-side " +
                "javascript. With this option the zero-width spaces will " +
                "only be inserted, if the horizontal scrollbar would otherwise be present.");

        resources.put("l10n.zwspserver.option", " Zero-width spaces are inserted before sending the page to " + 
                " the user. This option is the original behavior and will " + 
                " work better for older clients and for those not using javascript, but it will cause the spaces to be inserted in " + 
                " some cases when the browser is able to wrap the text without them.");

        resources.put("l10n.zwspnone.option", "Do not insert zero-width spaces to avoid horizontal scrolling.");
        resources.put("l10n.maximumattachmentsize.title", "Maximum attachment size");
        resources.put("l10n.maximumattachmentsize.description", "The maximum size acceptable for any file uploaded as an attachment (in MB).");
        resources.put("l10n.projectlanguage.title", "Project language");
        resources.put("l10n.projectlanguage.description", "Select a language to use for this project. "
                + "System-generated email sent from this project is sent in this language.");
        resources.put("l10n.english", "English");
        resources.put("l10n.japanese", "Japanese");
        resources.put("l10n.korean", "Korean");
        resources.put("l10n.chinesetraditional", "Chinese (Traditional)");
        resources.put("l10n.chinesesimplified", "Chinese (Simplified)");
        resources.put("l10n.parent.title", "Parent");
        resources.put("l10n.parent.description", "Users associated with related artifacts can be notified when an "
                + "artifact is modified. The user attributes used to determine hich users are notified will follow the "
                + "notification rules setup in the artifact type of the edited artifact. If this flag s set, the parent "
                + "artifact in a relationship to an edited artifact will be notified.");
        resources.put("l10n.children.title", "Children");
        resources.put("l10n.children.description", "Notify child artifacts of changes to their parent.");
        resources.put("l10n.blocker.title", "Blocker");
        resources.put("l10n.blocker.description", "Notify blocked artifacts when their blockers are edited.");
        resources.put("l10n.blocked.title", "Blocked");
        resources.put("l10n.blocked.description", "Notify blocked artifacts when their blockers are edited.");
        resources.put("l10n.otherwiserelated.title", "Otherwise related");
        resources.put("l10n.otherwiserelated.description", "Notify the artifacts in the 'Otherwise related' category when"
                + "editing an artifact.");
        resources.put("l10n.duplicatedominantartifact.title", "Duplicate (dominant artifact)");
        resources.put("l10n.duplicatedominantartifact.description", "Notify the dominant artifact when a duplicate is modified.");
        resources.put("l10n.duplicate.title", "Duplicate");
        resources.put("l10n.duplicate.description",
                "Notify users still associated with duplicate artifacts, when the dominant artifact is modified.");
        resources.put("l10n.projecttrackerintegration.title", "Project Tracker integration");
        resources.put("l10n.projecttrackerintegration.description", "Enable annotation of artifacts with information from each commit.");
        resources.put("l10n.artifactmustbeinanopenstate.title", "Artifact must be in an Open state");
        resources.put("l10n.artifactmustbeinanopenstate.description",
                "Enable verification that a valid artifact for the integration must have " +
                        "a state attribute in an open state. This option is applicable " +
                        "only when the Project Tracker integration is enabled.");
        resources.put("l10n.messagemustnameartifact.title", "Message must name artifact");
        resources.put("l10n.messagemustnameartifact.description", " Enable verification that the commit " +
                "message mentions at least one artifact. This option is applicable only when the Project Tracker integration is enabled.");
        resources.put("l10n.committermustownartifact.title", "Committer must own artifact");
        resources.put("l10n.committermustownartifact.description", "Enable verifying that the committer is assigned " +
                "to each artifact mentioned in the commit message. This option is applicable only " +
                "   when the Project Tracker integration is enabled. ");

        // These two keys back the title and description of the parameter built by
        // getGlobalConfigParamDO.
        resources.put("l10n.globalparameter.title", "Global Parameter Title");
        resources.put("l10n.globalparameter.description", "Global Configuration Parameters Description");

        resourceBundles[0].setResources(resources);
        return resourceBundles;
    }

    /**
     * Builds the single global configuration parameter of the sample app.
     */
    private static PluggableComponentParameterDO[] getGlobalConfigParamDO() {
        // Builds one editable TEXT parameter with paramType "global", which sets it apart from the
        // project-level entries in paramDO1, none of which set a param type. Its title and
        // description are keys from the "en" bundle.
        PluggableComponentParameterDO[] globalConfigParamDO = new PluggableComponentParameterDO[1];

        globalConfigParamDO[0] = new PluggableComponentParameterDO();
        globalConfigParamDO[0].setTitle("l10n.globalparameter.title");
        globalConfigParamDO[0].setDescription("l10n.globalparameter.description");
        globalConfigParamDO[0].setName("Global Parameter Name");
        globalConfigParamDO[0].setDefaultValue("Sample Value");
        globalConfigParamDO[0].setDisplayType("TEXT");
        globalConfigParamDO[0].setValueType("String");
        globalConfigParamDO[0].setParamType("global");
        globalConfigParamDO[0].setEditable(true);
        return globalConfigParamDO;
    }
}
