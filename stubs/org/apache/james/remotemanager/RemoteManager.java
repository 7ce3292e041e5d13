package org.apache.james.remotemanager;

import org.apache.avalon.cornerstone.services.connection.ConnectionHandler;
import org.apache.avalon.framework.configuration.Configurable;
import org.apache.avalon.framework.configuration.Configuration;
import org.apache.avalon.framework.configuration.ConfigurationException;
import org.apache.avalon.framework.service.ServiceException;
import org.apache.avalon.framework.service.ServiceManager;
import org.apache.avalon.framework.service.Serviceable;

/**
 * Stands in for the James 2.3 remote manager service (James 2.x is not on Maven Central): its
 * configuration (the attribute enabled, default true, and the handler's helloName) and the
 * creation of a handler for each connection; the Avalon lifecycle interfaces its container calls.
 * Listening on its port is the container's part (RemoteManagerHost) and not in the stand-in.
 */
public class RemoteManager implements Serviceable, Configurable {

    /** The name the handlers greet with. */
    protected String helloName;

    private boolean mEnabled = true;

    public void service(ServiceManager componentManager) throws ServiceException {
    }

    public void configure(Configuration configuration) throws ConfigurationException {
        mEnabled = configuration.getAttributeAsBoolean("enabled", true);
        helloName = configuration.getChild("handler").getChild("helloName").getValue(null);
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    protected ConnectionHandler newHandler() throws Exception {
        return new RemoteManagerHandler();
    }
}
