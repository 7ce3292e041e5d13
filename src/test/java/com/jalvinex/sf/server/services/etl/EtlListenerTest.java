/*
 * Calls the server's ETL listener SOAP operation twice through EtlSupport, first with a wrong
 * shared secret and then with the configured one, and checks the mail captured by
 * DevEmailTransport. In debug mode the transport keeps sent messages in a list. The list is
 * cleared before the calls, and the mode is switched off in finally so that later tests send
 * normally.
 */
package com.jalvinex.sf.server.services.etl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.etl.service.mail.EtlSupport;
import com.jalvinex.sf.server.ServerWebApp;
import com.jalvinex.sf.server.apps.sfmain.messaging.DevEmailTransport;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.mail.Message.RecipientType;
import javax.mail.internet.MimeMessage;

import org.apache.axis.AxisFault;
import org.junit.Test;

/**
 * The ETL server's failure notice (sent as 022's EmailManager sends it) reaches the server's ETL
 * listener and is mailed to the site administrators; another secret is refused.
 */
public class EtlListenerTest {
    private static final String OPERATION = "sendTemplatedSystemEmailToAdmin";

    @Test
    public void failureNoticeIsMailedToTheSiteAdministrators() throws Exception {
        String url = ServerWebApp.url() + "/ce-soap50/services/EtlListener";
        String error = "ERROR: relation \"etl_job\" does not exist";
        Date time = new Date();
        DevEmailTransport.setDebugMode(true);
        try {
            DevEmailTransport.clearMessageList();
            try {
                // The arguments are, in order, the shared secret, the job name, the error text and
                // the failure time.
                new EtlSupport().invokeEtlSoapStub(url, OPERATION, new Object[] {"wrong", "ProjectHistoricalJob", error, time});
                fail("a wrong shared secret was taken");
            } catch (AxisFault e) {
                assertTrue(e.getFaultString().contains("Invalid shared secret"));
            }
            // The message list was cleared before the refused call, so the single message asserted
            // below also shows that the refused call sent none.
            new EtlSupport().invokeEtlSoapStub(url, OPERATION, new Object[] {
                SfConfiguration.getConfiguration().getSoapSharedSecret(), "ProjectHistoricalJob", error, time});
            List messages = DevEmailTransport.getMessageList();
            assertEquals(1, messages.size());
            MimeMessage mail = (MimeMessage) messages.get(0);
            assertEquals("ETL job ProjectHistoricalJob failed", mail.getSubject());
            assertTrue(Arrays.toString(mail.getRecipients(RecipientType.TO)).contains("admin@localhost"));
            String body = (String) mail.getContent();
            assertTrue(body, body.contains(error));
            // The body must show the time to the second in this pattern, in the JVM's default time
            // zone.
            assertTrue(body, body.contains(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z").format(time)));
        } finally {
            DevEmailTransport.setDebugMode(false);
        }
    }
}
