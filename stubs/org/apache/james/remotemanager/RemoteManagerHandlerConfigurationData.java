package org.apache.james.remotemanager;

import java.util.HashMap;

import org.apache.james.services.MailServer;
import org.apache.james.services.UsersRepository;
import org.apache.james.services.UsersStore;

/**
 * Stands in for the James 2.3 interface of the same name (James 2.x is not on Maven Central): what
 * a remote manager handler reads from its manager.
 */
public interface RemoteManagerHandlerConfigurationData {

    String getHelloName();

    MailServer getMailServer();

    UsersRepository getUsersRepository();

    UsersStore getUserStore();

    /**
     * @return the administrator accounts: password by login
     */
    HashMap getAdministrativeAccountData();

    String getPrompt();
}
