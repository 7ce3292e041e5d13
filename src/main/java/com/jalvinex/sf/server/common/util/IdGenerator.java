package com.jalvinex.sf.server.common.util;

import com.galroto.ctf.appregistry.service.RestrictedAppRegistryService;
import com.galroto.ctf.base.GuidGenerator;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.server.common.DataSource;
import com.jalvinex.sf.server.common.querygenerator.Aggregators;
import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.AbstractFields;
import com.jalvinex.sf.server.fields.FieldsUtil;
import com.jalvinex.sf.server.fields.sfmain.FolderFields;
import com.jalvinex.sf.server.services.ServiceUtilRestrictedIF;
import com.jalvinex.sf.server.types.FolderType;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ObjectTypeKey;
import com.jalvinex.sf.server.types.RootFolderType;
import com.jalvinex.sf.server.types.UnitTestFolderType;
import com.jalvinex.sf.server.types.UnitTestType;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.hibernate.id.IdentifierGenerator;
import org.hibernate.internal.SessionImpl;
import org.hibernate.metadata.ClassMetadata;

/**
 * ID generator for object types. Each object type has it's own ID generator 
 */
public class IdGenerator {
    /**
     * Counter values are four digits at minimum. The length check in initObjectTypeCounter relies
     * on this.
     */
    private static final Integer COUNTER_START_VALUE = new Integer(1001);

    private static EntityManager smEntityManager;

    private static final Map<String, Class> smEjb3ClassMap = new HashMap<String, Class>();

    private static Logger smLogger = Logger.getLogger(IdGenerator.class);

    /**
     * This is a synchronized map, but every read-then-write sequence also locks on it, so that
     * increments are atomic.
     */
    private static final Map smObjectTypeCounter;
    
    private static final boolean smInsideJBoss;
    
    private static final String INSIDE_JBOSS_SYSTEM_PROPERTY="[Standalone]";
    
    private static final String FOLDER_OBJECTTYPE_SEQUENCE_NAME = "folder_key_seq";
    
    private static final HashSet<String> NEW_IDGEN_ENTITIES = new HashSet<String> (Arrays.asList("Category", 
    				"CategoryLink", "DatamartMetric", "DatamartReport", "MimePart", "Post", "TrustedUser", "Moderator",
    				"Topic", "Document", "IntegratedAppCategory", "IAProjectAssociation", "IAConfigParam", 
    				"IAConfigParamOption", "IAPermission", "PageComponent", "Page", "AuthorizedKeys",
    				"Attachment", "Role", "MonitoringTemplateLink", "ChangeTransaction", "Group", "ExternalSystem", 
    				"ExternalSystemParameter", "Project", "StoredFile", "ProjectMembershipRequest", "Field", "RecentAccess",
    				"GroupMembership", "Relationship", "Request", "MessagingTemplate", "FolderPreference", 
    				"TrackerUnit", "Commit", "Repository", "ScmFile", "DocumentFolder", "DocumentReview", "DocumentVersion",
    				"ArtifactHistory", "DocumentStatistic", "ReplicaCommandExecution", "ReplicaCommandParamater", "ReplicaRepository",
    				"ReplicaServer", "WikiPage", "WikiPageReference", "WikiPageVersion"));
    
    private static final HashSet<String> APP_FOLDER_TYPE_ENTITIES = new HashSet<String> (Arrays.asList("LinkedApplicationAppFolder",
    				"DiscussionAppFolder", "DocumentAppFolder", "WikiAppFolder", "PageAppFolder", "TrackerAppFolder", "TaskAppFolder",
    				"ScmAppFolder", "FrsAppFolder", "NewsAppFolder", "ReportingAppFolder", "CategorizationAppFolder", "PlanningAppFolder",
    				"DatamartAppFolder", "ReleaseMgmtAppFolder", "RootFolder"));

    static {
        smObjectTypeCounter = Collections.synchronizedMap(new HashMap());

        // Unit test types start counting at the counter start value.
        smObjectTypeCounter.put(UnitTestType.getType(), COUNTER_START_VALUE);
        smObjectTypeCounter.put(UnitTestFolderType.getType(), COUNTER_START_VALUE);
        
        // When this system property is unset, the code runs in standalone mode.
        smInsideJBoss = System.getProperty(INSIDE_JBOSS_SYSTEM_PROPERTY) != null ? true : false;

    }

    
    
    /**
     * generate ID for entity based on the EJB3 annotation flag set.
     * @param objType
     * @return
     */
    public static String generateId(ObjectType objType) {
    	return checkObjectTypeAndGenerateId(objType, false); 
    }
    
    public static String generateId(ObjectType objType, boolean generateEJB3MercuryId) {
    	return checkObjectTypeAndGenerateId(objType, generateEJB3MercuryId); 
    }
    
    /**
     * The order of checks decides the generator. Standalone mode returns prefix + 1001 on every
     * call, so IDs repeat. App folders use the sequence even if flagged EJB3. Types without
     * user-friendly keys get a GUID before the Mercury check is reached.
     */
    public static String checkObjectTypeAndGenerateId(ObjectType objType, boolean generateEJB3MercuryId) {
    	// When we are running outside JBoss (standalone) mode, all the Ids end with the counter start value.
    	if (!smInsideJBoss) {
            return objType.getPrefix() + COUNTER_START_VALUE;
    	}
    	else if (APP_FOLDER_TYPE_ENTITIES.contains(objType.getObjectTypeName())) { //get id for app folder types
    		// Every name in APP_FOLDER_TYPE_ENTITIES must belong to a FolderType, or this cast
    		// throws.
    		return generateIdForAppFolderTypes((FolderType)objType);
    	}
    	else if(NEW_IDGEN_ENTITIES.contains(objType.getObjectTypeName())
    			|| objType.isEJB3Object()) { //generate id for ejb3(except mercury) entities
    			return generateEJB3Id(objType);
    	}
    	else if(!objType.isKeyUserFriendly()) { //don't need to maintain human readable keys
    		return GuidGenerator.newGuid(objType.getPrefix());
    	}
    	else if (objType.isEJB3MercuryObject()) { // generate Id for ejb3 objects using mercury id generator
    		return generateEJB3MercuryId(objType, generateEJB3MercuryId);
    	}
    	else { // generate Id for non-ejb3 objects 
            return synchronizeObjectCounter(objType);
    	}
    } // end checkObjectTypeAndGenerateId


	/**
     * generate id for app folder types from the folder key sequence
     * @param folderType
     * @return
     */
    private static synchronized String generateIdForAppFolderTypes(FolderType folderType) {
    	int nextId;
        initializeEntityManager();
        try {            
            // Oracle reads the sequence through dual, and other databases call nextval(). A result
            // of 42 gives prefix + "42".
            String sequenceQuery = DataSource.getDatabaseType().equals("Oracle") ? "SELECT " +
            		FOLDER_OBJECTTYPE_SEQUENCE_NAME + ".nextVal from dual" : "SELECT nextval('" + FOLDER_OBJECTTYPE_SEQUENCE_NAME + "')";
            // Number covers whichever numeric class the driver returns.
            nextId = ((Number) smEntityManager.createNativeQuery(sequenceQuery).getSingleResult()).intValue();
            return folderType.getPrefix() + nextId;
        } catch (Exception e) {
            smLogger.error(e.getMessage());
            throw new SfSystemException(e);
        }
    }


	/**
     * Synchronizes with the other thread doing the same for the same object type.
     * 
     * @param objType
     *            The object type to be synchronized
     */
    public static String synchronizeObjectCounter(ObjectType objType) {
        // Returns the current value and stores the next one. A counter of 1001 yields prefix +
        // "1001" and leaves 1002.
        synchronized (smObjectTypeCounter) {
            Integer counter = (Integer) smObjectTypeCounter.get(objType);
            if (counter == null) {
                // if the counter cannot be initialized, fall back to a default ID
            	try {
            		counter = initObjectTypeCounter(objType);
            	}
            	catch (Throwable e) {
            		// On failure nothing is stored, so each call returns the same prefix + "000"
            		// and retries initialisation next time.
            		return objType.getPrefix() + "000";
            	}
            }
            smObjectTypeCounter.put(objType, new Integer(counter.intValue() + 1));
            return objType.getPrefix() + counter.toString();
        }
    }

    /**
	 * Generates ID for EJB3 entities using Mercury.
	 * @param objType
	 * @return
	 */
	private static String generateEJB3MercuryId(ObjectType objType, boolean generateEJB3MercuryId) {
		// Without the flag, every call returns the same prefix + "1".
		if(generateEJB3MercuryId) {
		return NewServiceLookupUtil
				.getInstance().getNewSimbelService()
				.generateId(com.galroto.ctf.common.server.types.ObjectType.fromSaturn(objType.getApplicationName(), objType.getObjectTypeName()
					, objType.getPrefix()), new String[0]); 
		} else {
			return objType.getPrefix() + "1";
		}
	}


	private static synchronized String generateEJB3Id(ObjectType objType) {
        // get delegate for the Hibernate session.
        initializeEntityManager();
        // This requires Hibernate as the persistence provider.
        SessionImpl impl = (SessionImpl) smEntityManager.getDelegate();
        Object instance = null;

        // store class name and class as key-value pair
        if (smEjb3ClassMap.size() == 0) {
			Map<String, ClassMetadata> classMap = impl.getSessionFactory().getAllClassMetadata();
			Set<String> classes = classMap.keySet();
			Iterator<String> classIter = classes.iterator();
			while (classIter.hasNext()) {
				String clsName = classIter.next();
				try {
					Class clazz = Class.forName(clsName);
					smEjb3ClassMap.put(clazz.getSimpleName(), clazz);
				} catch (ClassNotFoundException ex) {
					throw new SfSystemException(ex);
				}
			}
        }

        try {

            // create instance of the class to pass it as dummy to the generator.
            Class clazz = smEjb3ClassMap.get(objType.getObjectTypeName());
            // The entity needs an accessible no-argument constructor. The instance is passed to
            // the generator only as its context.
            instance = clazz.newInstance();

            // fetch the generator from the identity of the class. 
            String clazzName = clazz.getName();
            IdentifierGenerator generator = impl.getFactory().getIdentifierGenerator(clazzName);

            // The entity's identifier generator must produce a String.
            return (String) generator.generate(impl,instance);
        } catch (IllegalAccessException e) {
            throw new SfSystemException(e);
        } catch (InstantiationException e) {
            throw new SfSystemException(e);
        }
       
    
    }

    
    /**
     * A single EntityManager is created lazily and then shared by all callers.
     */
    private static synchronized void initializeEntityManager() {
        if (smEntityManager == null) {
            try {
                Context ic = new InitialContext();
                EntityManagerFactory emFactory = (EntityManagerFactory) ic.lookup("java:/ManagerFactory");
                smEntityManager = emFactory.createEntityManager();
            } catch (Exception ex) {
                throw new SfSystemException("Cannot retrieve EntityManagerFactory", ex);
            }
        }
        
    }


    /**
     * Synchronizes with the other thread doing the same for the same object type.
     * This method is used for bulk entity creation. 
     * Sets the "last object id" counter for object type to the current max + count 
     * @param objType
     *            The object type to be synchronized
     * @param count
     *            The number of ids to allocate
     */
    public static int allocateIds(ObjectType objType, int count) {
    	// Returns 0 for types whose IDs do not come from the counter. Otherwise it returns the
    	// first ID of a reserved block. A counter of 1001 with a count of 5 returns 1001, stores
    	// 1006, and the caller uses 1001 to 1005.
    	if ((!objType.isKeyUserFriendly()) || objType.isEJB3Object() || objType.isEJB3MercuryObject() || NEW_IDGEN_ENTITIES.contains(objType.getObjectTypeName())) { //don't need to maintain human readable keys
    		return 0;
    	}
       
        int intValue;
    	synchronized (smObjectTypeCounter) {
            Integer counter = (Integer) smObjectTypeCounter.get(objType);
            if (counter == null) {
            	// Unlike synchronizeObjectCounter, a failed initialisation propagates here.
            	counter = initObjectTypeCounter(objType);
            }
            smObjectTypeCounter.put(objType, new Integer(counter.intValue() + count));
            intValue = counter.intValue();
        }
        return intValue;

    }

    /**
     * Synchronizes with the other thread doing the same for the same object type. 
     * Sets the "last object id" counter for object type to the value specified
     * @param objType The object type to be synchronized
     */
    public static void setStartId(ObjectType objType, int startId) {
    	// The next counter-based ID for the type will use startId.
    	if (!objType.isKeyUserFriendly()) { //don't need to maintain human readable keys
    		return;
    	}
    	synchronized (smObjectTypeCounter) {
	        smObjectTypeCounter.put(objType, new Integer(startId));
    	}
    }

    /**
     * Initializes the counter for the object type from the highest ID stored in the database.
     * 
     * @param objType
     */
    private static Integer initObjectTypeCounter(ObjectType objType) {
        // Callers already hold this lock. Java monitors are reentrant, so the nested lock does not
        // block.
        synchronized (smObjectTypeCounter) {
            Query query;
            List result;
            String maxId;
            String counterStr;

            query = new Query();
            boolean isRootFolderType = objType.equals(RootFolderType.getType());
            AbstractFields fields = isRootFolderType ? new FolderFields() : FieldsUtil.getFields(objType
                    .getFieldsClassName());
            // IDs are strings, so MAX would rank "art999" above "art1000". The longest ID length
            // is found first, and the maximum is taken only among IDs of that length.
            FieldElement idField = query.addMember(fields.getPrefix() + ".id", "id");
            FieldElement idLengthField = query.addOperator("LENGTH", idField, "idLength");
            FieldElement idMaxLengthField = query.addOperator(Aggregators.MAX, idLengthField, "maxLength");

            // TODO: This code can probably go away after FolderType is removed from
            // the system and entities work fully with persistence engine

            ObjectTypeKey objTypeKey = null;
            FolderFields folderFields = null;
            // Folder types share one table, so rows are filtered by the type's key.
            if (fields instanceof FolderFields) {
                RestrictedAppRegistryService appRegSvc = ServiceUtilRestrictedIF.getAppRegistryService();
                objTypeKey = appRegSvc.getObjectTypeKey(objType);
                folderFields = (FolderFields) fields;
                FieldElement objTypeField = query.addMember(folderFields.folderTypeInternal().id(), "objectType");
                query.addWhere(new EqualityClause(objTypeField, EqualityClause.EQUAL, objTypeKey.getGuid()));
            }

            query.addSelect(idMaxLengthField);
            result = query.selectSingle(null);
            // If no IDs of the type exist, counting starts at 1001.
            if (result.size() == 0 || result.get(0) == null) {
                // No IDs of this type currently in database
                smObjectTypeCounter.put(objType, COUNTER_START_VALUE); // set the counter to the start value
                return COUNTER_START_VALUE;
            } else if (result.size() != 1) {
                throw new SfSystemException("Failed to retrieve max length of ID field for object type: "
                        + objType.getTypeString());
            }
            Integer maxLength = (Integer) result.get(0);
            // An ID must have the prefix plus at least four digits.
            if (maxLength.intValue() < objType.getPrefix().length() + 4) {
                throw new SfSystemException("Invalid max ID length (" + maxLength.toString()
                        + ") for object type (" + objType.getTypeString() + ").");
            }
            query = new Query();
            idField = query.addMember(fields.getPrefix() + ".id", "id");
            idLengthField = query.addOperator("LENGTH", idField, "idLength");
            FieldElement idMaxValueField = query.addOperator(Aggregators.MAX, idField, "idMaxValue");
            // All compared IDs have equal length, so the string MAX matches the numeric maximum.
            query.addWhere(new EqualityClause(idLengthField, EqualityClause.EQUAL, maxLength.toString()));

            // TODO: This code can probably go away after FolderType is removed from
            // the system and entities work fully with persistence engine
            if (fields instanceof FolderFields) {
                FieldElement objTypeField = query.addMember(folderFields.folderTypeInternal().id(), "objectType");
                query.addWhere(new EqualityClause(objTypeField, EqualityClause.EQUAL, objTypeKey.getGuid()));
            }

            query.addSelect(idMaxValueField);
            result = query.selectSingle(null);
            maxId = result.get(0).toString();
            if (!maxId.startsWith(objType.getPrefix())) {
                throw new SfSystemException("Invalid ID (" + maxId + ") for object type ("
                        + objType.getTypeString() + ").");
            }
            // With prefix "artf", the ID "artf1234" leaves "1234" and the counter becomes 1235.
            counterStr = maxId.substring(objType.getPrefix().length());
            char[] chars = counterStr.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                if (!Character.isDigit(chars[i])) {
                    throw new SfSystemException("Invalid ID (" + maxId + ") for object type ("
                            + objType.getTypeString() + ").");
                }
            }
            // A suffix too large for an int throws NumberFormatException.
            Integer counter = new Integer(Integer.parseInt(counterStr) + 1);
            // The value is stored here, and synchronizeObjectCounter then overwrites it with this
            // value + 1 after handing this value out.
            smObjectTypeCounter.put(objType, counter); // Start next ID after the highest one in the database
            return counter;
        }
    }
    
}
