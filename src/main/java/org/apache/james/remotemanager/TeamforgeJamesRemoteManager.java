package org.apache.james.remotemanager;

import com.jalvinex.sf.system.utils.TeamforgeObfuscatorUtils;

import java.util.HashMap;

import org.apache.avalon.cornerstone.services.connection.ConnectionHandler;
import org.apache.avalon.framework.configuration.Configuration;
import org.apache.avalon.framework.configuration.ConfigurationException;
import org.apache.avalon.framework.service.ServiceException;
import org.apache.avalon.framework.service.ServiceManager;
import org.apache.james.services.MailServer;
import org.apache.james.services.UsersRepository;
import org.apache.james.services.UsersStore;

/**
 * Launches a RemoteManagerHandler for each connection.
 */
public class TeamforgeJamesRemoteManager extends RemoteManager {

    
    private static final String OBFUSCATE_UTIL_SCRIPT = "scripts/obfuscate_util.sh";
    
	/**
	 * A HashMap of maintained login->password associations.
	 */
	private HashMap adminAccounts = new HashMap();
	
    /**
     * Prompt shown by the remote manager handler
     */
    private String prompt = "";
    
 
	private MailServer mailServer;

	private UsersStore usersStore;

	private UsersRepository users;
	
	/**
	 * One instance is shared by every handler; its getters read the outer fields on each call, so
	 * values set later in service() and configure() are still seen.
	 */
	private RemoteManagerHandlerConfigurationData theConfigData = new TeamforgeRemoteManagerHandlerConfigurationDataImpl();

	
	
    
    /**
     * Create a new ConnectionHandler for the connection.
     * 
     * @return the created ConnectionHandler
     * @throws Exception
     *             if an error occurs
     */
    protected ConnectionHandler newHandler() throws Exception {
        
    	ConnectionHandler conHandler = super.newHandler();
    	
    	// The superclass must create a RemoteManagerHandler, or this cast throws
    	// ClassCastException.
    	RemoteManagerHandler theHandler = (RemoteManagerHandler) conHandler;
    	
    	// Every handler gets the same shared configuration data object.
    	theHandler.setConfigurationData( theConfigData);
    	
    	return theHandler;

    }
    
    
    
    /**
     * Set the componentManager. This method retrieves the MailServer,
     * the UsersStore and the UsersRepository.
     *
     * @param componentManager the root ComponentManager
     *
     * @throws ServiceException if the user repository could not be found
     */
    public void service(final ServiceManager componentManager)
        throws ServiceException
    {
        super.service(componentManager);
        
        mailServer = (MailServer) componentManager.lookup(
                "org.apache.james.services.MailServer");
        
        usersStore = (UsersStore) componentManager.lookup(
             "org.apache.james.services.UsersStore");
        
        users = (UsersRepository) componentManager.lookup(
		            "org.apache.james.services.UsersRepository");
        // This check only covers a lookup that returns null instead of throwing.
        if (users == null) {
        	throw new ServiceException("", "The user repository could not be found.");
        }
    }

    /**
     * Get the handler configuration data from the configuration file.
     *
     * @param configuration the commponent configuration
     *
     * @throws ConfigurationException if an error occur
     */
    public void configure(final Configuration configuration)
        throws ConfigurationException
    {
    	
    	super.configure(configuration);
    	
    	
    	// This runs before any password is decoded below, and runs even when the manager is
    	// disabled.
    	TeamforgeObfuscatorUtils.initObfEnvironment();
    	
        // When disabled, no admin accounts are loaded and the prompt stays "".
        if (isEnabled()) {
        	
        	Configuration handlerConfiguration =
                configuration.getChild("handler");

        	Configuration admin = handlerConfiguration.getChild("administrator_accounts");
            Configuration[] accounts = admin.getChildren("account");
            for (int i = 0; i < accounts.length; i++) {
                String userName =
                	accounts[i].getAttribute("login");
                String cryptedPassword =
                	accounts[i].getAttribute("password");
                
                // Call the deobfuscater on the incoming password string to return the clear-text
                // value of the password
                String password = TeamforgeObfuscatorUtils.deobfuscateFinal( cryptedPassword );
                
                // The map holds the decoded clear-text password; if a login appears twice, the
                // later account entry wins.
                adminAccounts.put(userName, password);
 			}
            
            // If a prompt is configured, use it
            final Configuration promtConfiguration =
	            handlerConfiguration.getChild("prompt", false);
	        // getChild with false returns null when no prompt element exists, leaving the prompt
	        // unchanged.
	        if (promtConfiguration != null) {
	            prompt = promtConfiguration.getValue();
	        }
	        if (prompt == null) {
	            prompt = "";
	        } else if (!prompt.equals("") && !prompt.endsWith(" ")) {
	            // A trailing space is added so input does not touch the prompt: "james>" becomes
	            // "james> ". An empty prompt stays empty.
	            prompt = prompt + " ";
	        }
        }
        
        
        
        
        
    }

	
	private class TeamforgeRemoteManagerHandlerConfigurationDataImpl implements
			RemoteManagerHandlerConfigurationData {
		public String getHelloName() {
			return helloName;
		}

		public MailServer getMailServer() {
			return mailServer;
		}

		public UsersRepository getUsersRepository() {
			return users;
		}

		public UsersStore getUserStore() {
			return usersStore;
		}

		public HashMap getAdministrativeAccountData() {
			return adminAccounts;
		}

		public String getPrompt() {
			return prompt;
		}
	}
}
