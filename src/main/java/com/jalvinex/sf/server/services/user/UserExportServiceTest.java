/*
 * Exports the admin user's data through the application export service and renders it as XML,
 * logging the text at debug level. The test gets the "UserData" export handle for the main
 * application, looks up the admin user to pass its GUID as the "id" option, runs the export and
 * translates the result. It makes no assertions, so it passes whenever no step throws.
 */
package com.jalvinex.sf.server.services.user;

import com.galroto.ctf.applicationexport.service.ApplicationExportService;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.applicationexport.ApplicationExportHandle;
import com.jalvinex.sf.server.services.applicationexport.ExportDO;
import com.jalvinex.sf.server.services.applicationexport.ExportResult;
import com.jalvinex.sf.server.types.SfMainApplication;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.HashMap;

public class UserExportServiceTest extends SfServerCactusTestCase {

    /**
     * Constructor.
     *
     * @param aTestName name of test.
     */
    public UserExportServiceTest(String aTestName) {
        super(aTestName);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
    }

    public void testExportUserData() throws Exception {
        ApplicationExportService applicationExportService = ServiceUtil.getApplicationExportService();
        ApplicationExportHandle exportHandle = applicationExportService.getHandle(SfMainApplication.getName(), "UserData");
        HashMap optionsMap = new HashMap();
        UserService userService = ServiceUtil.getUserService();
        UserDO adminUserDO = userService.getUserData("admin", new UserSessionKey[0]);
        // The only export option is the user's GUID under "id"; the admin account is fetched by
        // name first just to obtain that GUID.
        optionsMap.put("id", adminUserDO.getId().getGuid());
        ExportResult exportResult = exportHandle.doExport(optionsMap);
        ExportDO exportDO = exportResult.translate("xml", null);
        String content = new String(exportDO.getContent());
        Logger logger = Logger.getLogger(UserExportServiceTest.class);
        // The debug check keeps the possibly large export text away from the logger when debug
        // output is off.
        if (logger.isDebugEnabled()) {
            logger.debug(content);
        }
    }
}
