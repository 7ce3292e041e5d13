package com.jalvinex.sf.server.services.etl;

import com.jalvinex.sf.server.apps.sfmain.messaging.DevEmailTransport;
import com.jalvinex.sf.server.apps.sfmain.messaging.EmailTransport;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.integration.SoapMailListener;
import com.jalvinex.sf.server.services.messaging.CouldNotSendMessageException;
import com.jalvinex.sf.server.services.messaging.EmailDestination;
import com.jalvinex.sf.server.services.messaging.InvalidMessageDestinationException;
import com.jalvinex.sf.server.services.messaging.InvalidMessageSourceException;
import com.jalvinex.sf.server.services.messaging.MessageDestination;
import com.jalvinex.sf.server.services.messaging.TextMessage;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The SOAP service that the ETL server calls (at /ce-soap50/services/EtlListener) when one of its
 * jobs fails: the notice goes by mail, from the system address, to the active site administrators
 * (kept by DevEmailTransport while the messaging debug mode is on). It takes the SOAP shared secret
 * of the server's configuration first and refuses any other.
 */
public class EtlListener {

    public void sendTemplatedSystemEmailToAdmin(String secret, String jobName, String exceptionMessage, Date eventTime)
            throws InvalidMessageDestinationException, CouldNotSendMessageException, InvalidMessageSourceException {
        SoapMailListener.checkSharedSecret(secret);
        List<MessageDestination> admins = new ArrayList<MessageDestination>();
        for (UserDO admin : ServiceUtil.getUserService().getSiteAdmins()) {
            if (UserStatus.ACTIVE.equals(admin.getStatus())) {
                admins.add(new EmailDestination(admin.getFullName(), admin.getEmail()));
            }
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z").format(eventTime);
        TextMessage message = new TextMessage("ETL job " + jobName + " failed",
                "The ETL job " + jobName + " failed at " + time + ".\n\nError: " + exceptionMessage + "\n", null, null);
        EmailTransport transport = DevEmailTransport.isDebugModeEnabled() ? new DevEmailTransport() : new EmailTransport();
        transport.sendMessage(message, transport.createSystemSource(), admins.toArray(new MessageDestination[0]));
    }
}
