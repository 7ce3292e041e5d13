package com.jalvinex.tools.dogen;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class represents an Application Descriptor using the DataDescriptor interface
 * @see DataDescriptor
 */
public class ApplicationDescriptor
    implements DataDescriptor
{
    /** The application descriptor DTD public id */
    public static final String PUBLIC_ID = "-//VA Software, Inc.//DTD Application Descriptor 1.0//EN";

    /**
     * These are filled from the top-level child elements in initialize and passed to
     * ApplicationData in generate.
     */
    private String mApplicationName        = null;
    private String mApplicationFolder      = null;
    private String mApplicationDescription = null;
    private String mApplicationTitle       = null;

    /**
     * Gets one KeyData and one TypeData per item-type. Being HashSets, generation does not follow
     * document order.
     */
    private Set mKeys = new HashSet();
    private Set mTypes = new HashSet();
    /**
     * Maps each preference class name to the PreferenceClassData that collects every preference
     * sharing that class.
     */
    private Map mPreferenceClasses = new HashMap();
    /**
     * Relationship types are kept in document order.
     */
    private Collection mRelationshipTypes = new ArrayList();

    public static final String TYPE_PACKAGE         = "com.jalvinex.sf.server.types";
    public static final String PREFERENCE_PACKAGE   = "com.jalvinex.sf.server.preferences";
    public static final String RELATIONSHIP_PACKAGE = "com.jalvinex.sf.server.relationships";


    // the name of the XML Descriptor Description text file to be parsed
    private String mSourceFileName;

    // the last modified value for the Descriptor Description XML file
    private long mLastModified;


    /**
     * Initialize the entire ApplicationDescriptor by parsing the XML Document object into the
     * local derived class that can be used for later generation.
     *
     * @param xmlDescriptorDoc the XML Document object containing the DO descriptor
     * @param xmlDescriptorFileName the name of the DO descriptor file that is being parsed and
     * initialized
     * @param lastModified the last modified value of the descriptor file
     *
     * @exception DOGeneratorException if any problems are encountered parsing the
     * descriptor
     */
    public void initialize(final Document xmlDescriptorDoc,
                           final String   xmlDescriptorFileName,
                           final long     lastModified)
        throws DOGeneratorException
    {
        // save the instance fields for later use
        mLastModified = lastModified;
        mSourceFileName = xmlDescriptorFileName;

        Element elDoc = xmlDescriptorDoc.getDocumentElement();

        // The root element is checked before anything else is read, so a wrong document fails
        // without any partial state beyond the saved file name and timestamp.
        String docName = elDoc.getNodeName();
        // make sure the root element is <sf-application>
        if (!docName.equals("sf-application"))
        {
            throw new DOGeneratorException("Root element must be <sf-application>.");
        }

        // Search for top level items
        mApplicationName 	   = DOUtils.getChildElementText( elDoc, "application-name" );
		mApplicationFolder     = DOUtils.getChildElementText( elDoc, "folder-name" );
		mApplicationTitle      = DOUtils.getChildElementText( elDoc, "title" );
		mApplicationDescription= DOUtils.getChildElementText( elDoc, "description" );

        // Process the <item-types>
        Element itemTypes = DOUtils.getFirstChildOfType(elDoc, "item-types");

        // Get the first <item-type> node, we will iterate through the list until we find all the
        // <item-type>'s
        Element item = DOUtils.getFirstChildOfType(itemTypes, "item-type");
        while (item != null)
        {
            // Get the entry and keymap names.  Substitute the type name for the field type name if
            // the latter wasn't provided.
            String typeName       = DOUtils.getChildElementText(item, "item-type-name");
            String fieldTypeName  = DOUtils.getChildElementText(item, "item-field-type-name");
            
            // A missing or blank field type name falls back to the type name. For example,
            // item-type-name Artifact with no item-field-type-name uses Artifact for both.
            if (fieldTypeName == null || fieldTypeName.trim().equals(""))
            {
	            fieldTypeName = typeName;
            }

            // Get the entry and keymap prefix
            String typePrefix = DOUtils.getChildElementText(item, "item-type-prefix");

            // Get the Item that the current type extends, if any
            String typeExtends    = DOUtils.getChildElementText(item, "item-extends");

            // Get the name of the contained type
            String containsType = DOUtils.getChildElementText(item, "contains-type");
            
            // Determine if the item has a friendly key or not
            boolean friendlyKey = DOUtils.booleanValue(item.getAttribute("friendly-key"));

            // Determine if the item is an EJB3 item
            boolean isEJB3Object = DOUtils.booleanValue(item.getAttribute("ejb3object"));

            // Determine if the item is an EJB3 Mercury item
            boolean isEJB3MercuryObject = DOUtils.booleanValue(item.getAttribute("ejb3mercuryobject"));
            
            Element operationsEl = DOUtils.getFirstChildOfType(item, "operations");

            // Non-friendly keys need a prefix of exactly four characters. For example, abcd passes
            // and ab throws. Items before the failing one stay recorded in mKeys and mTypes.
            if ((friendlyKey == false) && ((typePrefix == null) || (typePrefix.length() != 4)))
            {
                throw new DOGeneratorException("Object type (" + typeName + ") with non-friendly " +
                    "GUID **must** have a 4-character prefix (" + typePrefix + ")");
            }
            /**
             * Operations XML source looks like:
             *   <operations>
             *       <operation-category>
             *           <category-name>Standard</category-name>
             *           <operation>
             *               <operation-name>CREATE</operation-name>
             *               <title>Create</title>
             *               <description>When this permission is granted, users are allowed to add new assets of this type</description>
             *           </operation>
             *           <operation>
             *               <operation-name>READ</operation-name>
             *               <title>Read (Download)</title>
             *               <description>When this permission is granted, users are allowed to read assets of this type in the repository</description>
             *           </operation>
             *           ...
             *       </operation-category>
             *       <operation-category>
             *           <category-name>Custom</category-name>
             *           <operation>
             *               ...
             *           </operation>
             *           ...
             *       </operation-category>
             *       ...
             *   </operations>
             *
             * operationsEl will be the <operations> element which contains a list of
             * <operation-category>'s.
             *
             * Data structure for the operations data in this class is:
             * operationMap = {
             *  "Standard" =>
             *   {
             *       "CREATE" =>
             *       {
             *         "title" => "Create"
             *         "description" => "When this permission is granted, ..."
             *       },
             *       ["READ"], ["UPDATE"] etc
             *   },
             *   "Custom" =>
             *   {
             *      ...
             *   },
             *   ...
             * }
             * keyed by category name, values are maps.
             * Keys of the category map are operation names, values are maps holding the
             * operation's "title" and "description".
             */
            Map operationMap = new HashMap();
            Element operationCategory = DOUtils.getFirstChildOfType(operationsEl, "operation-category");
            while (operationCategory != null)
            {
                String categoryName = DOUtils.getChildElementText(operationCategory, "category-name");
                Map categoryMap = new HashMap();
                // The category map is stored before it is filled, and the loop below adds to that
                // same object. A repeated category name replaces the earlier category's map.
                operationMap.put(categoryName, categoryMap);

                Element operation = DOUtils.getFirstChildOfType(operationCategory, "operation");
                while (operation != null)
                {
                    String operationName = DOUtils.getChildElementText(operation, "operation-name");
                    String operationTitle = DOUtils.getChildElementText(operation, "title");
                    String operationDescription = DOUtils.getChildElementText(operation, "description");
                    Map operationData = new HashMap();
                    operationData.put("title", operationTitle);
                    operationData.put("description", operationDescription);
                    // A repeated operation name within a category replaces the earlier title and
                    // description.
                    categoryMap.put(operationName, operationData);

                    // Get the next <operation> node
                    operation = DOUtils.getNextChildElement(operation);
                }

                // Get the next <operation-category> node
                operationCategory = DOUtils.getNextChildElement(operationCategory);
            }

            // If this item didn't have an <item-extends> element, it's obviously not derived from
            // any base class, so just mark it as extending from "Object" and finish with it.
            if (typeExtends == null)
            {
                typeExtends = "Object";
            }

            // Record the key map and entry information for the current item
            mKeys.add(new KeyData(
                        typeName, // name of the item
                        typeExtends, // base classe of the entry
                        typePrefix, // prefix used in the key map of the entry
                        friendlyKey));

            // Record the entry information for the current item
            mTypes.add(new TypeData(
                        mApplicationName, // name of the application
                        typeName, // name of the item
                        typePrefix,
                        fieldTypeName,
                        typeExtends, // base classe of the entry
                        containsType,
                        operationMap,
                        friendlyKey,
                        isEJB3Object,
                        isEJB3MercuryObject));

            // Get the next <item-type> node
            item = DOUtils.getNextChildElement(item);
        }


        // Process the <preferences>
        Element preferences = DOUtils.getFirstChildOfType( elDoc, "preferences" );
        // Get the first <preference> node, we will iterate through the list until we find all the
        // <preference>'s
        Element preference = DOUtils.getFirstChildOfType( preferences, "preference" );

        while( preference != null )
		{
			String preferenceName  		= DOUtils.getChildElementText( preference, "preference-name" );
			String preferenceClass	   	= DOUtils.getChildElementText( preference, "preference-class" );
			String preferenceConstant  	= DOUtils.getChildElementText( preference, "preference-constant" );
			String preferenceDescription= DOUtils.getChildElementText( preference, "preference-description" );

			PreferenceClassData preferenceClassData = null;

			// Preferences naming the same class accumulate in one PreferenceClassData, so one
			// class is generated per distinct preference-class value.
			if( mPreferenceClasses.containsKey( preferenceClass ) == true )
			{
				preferenceClassData = (PreferenceClassData) mPreferenceClasses.get( preferenceClass );
			}
			else
			{
				preferenceClassData = new PreferenceClassData( preferenceClass );
				mPreferenceClasses.put( preferenceClass, preferenceClassData );
			}

			preferenceClassData.addPreference( mApplicationName,
											   preferenceName,
											   preferenceConstant,
											   preferenceDescription );

			// Get the next <preference> node
			preference = DOUtils.getNextChildElement( preference );
		}

        // process the <relationship-types>
		Element elRelationshipTypes = DOUtils.getFirstChildOfType( elDoc, "relationship-types" );

		Element elRelationshipType	  = DOUtils.getFirstChildOfType( elRelationshipTypes, "relationship-type" );
		while( elRelationshipType != null )
		{
			// Each relationship-type element is parsed by its own data object.
			RelationshipTypeData relationshipTypeData = new RelationshipTypeData( elRelationshipType );

			mRelationshipTypes.add( relationshipTypeData );

			elRelationshipType = DOUtils.getNextChildOfType( elRelationshipType, "relationship-type" );
		}
    }


    /**
     * Generates the code for the types declared in the ApplicationDescriptor provided from the
     * XML Document passed to initialize()
     *
     * @param baseDir the base directory in which the generation should occur
     * @param config the parsed Configuration object for the current DO generation cycle
     * @param force if <CODE>true</CODE> force generation to occur, <CODE>false</CODE> otherwise
     *
     * @return a GenerationReport object that contains information regarding the result of this cycle
     * of generation
     *
     * @exception DOGeneratorException if any problems are encountered during generation
     */
	public GenerationReport generate( final File     baseDir,
									  final DOConfig config,
                                      final boolean  force  )
        throws DOGeneratorException
	{
        // The application class is written first, followed by keys, types, preference classes and
        // relationship types. Each generator checks its own target's timestamp, so unchanged
        // outputs are skipped one by one.
        ApplicationData appData = new ApplicationData(mApplicationName, mApplicationTitle, 
                                                      mApplicationDescription, mApplicationFolder);
        appData.generate(baseDir, mSourceFileName, mLastModified, force);

        for (Iterator iter = mKeys.iterator(); iter.hasNext(); )
        {
            KeyData keyData = (KeyData)iter.next();
            keyData.generate(baseDir, mSourceFileName, mLastModified, force);
        }

        for (Iterator iter = mTypes.iterator(); iter.hasNext(); )
        {
            TypeData typeData = (TypeData)iter.next();
            typeData.generate(baseDir, mSourceFileName, mLastModified, force);
        }

        for (Iterator iter = mPreferenceClasses.values().iterator(); iter.hasNext(); )
        {
			PreferenceClassData preferenceClassData = (PreferenceClassData)iter.next();
            preferenceClassData.generate(baseDir, mSourceFileName, mLastModified, force);
        }

        for (Iterator iter = mRelationshipTypes.iterator(); iter.hasNext(); )
        {
			RelationshipTypeData relationshipTypeData = (RelationshipTypeData)iter.next();
            relationshipTypeData.generate(baseDir, mSourceFileName, mLastModified, force);
        }

        // The same fixed report is returned whatever was written; no unsupported types are
        // reported from here.
        return new GenerationReport(0, new UnsupportedType[0]);
	}
}
