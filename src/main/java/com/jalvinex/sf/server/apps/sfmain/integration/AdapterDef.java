package com.jalvinex.sf.server.apps.sfmain.integration;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.common.InvalidValueException;
import com.jalvinex.sf.common.util.XmlException;
import com.jalvinex.sf.common.util.XmlHelper;
import com.jalvinex.sf.server.types.NamedValue;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The Adapter Descriptor defines the manifest of the adapter. It features the
 * following pieces of information
 * -- Adapter-Name
 * -- Adapter-Version
 * -- Category-Name
 * -- Title of the adapter
 * -- Description of the adapter
 * -- Adapter Class
 * -- Adapter Config Params. List of String name/value pairs, with their types
 */

public class AdapterDef 
{

    //Fields of the adapter class
    /**
     * System level adapter name. 
     */
    private String   mAdapterName;
    /**
     * System level adapter version information
     */
    private String   mAdapterVersion;
    /** 
     * User level category name. The category to which the adapter type belongs
     */
    private String   mCategoryName;
    /**
     * User level title or name of the adapter type
     */
    private String   mTitle;
    /**
     * User level descriptive information. Purpose, features, etc.
     */
    private String   mDescription;
    /**
     * Concrete implementation class of the adapter
     */
    private Class    mAdapterClass;
    /** 
     * List of additional configuration parameters of the adapter
     */
    private List     mAdapterParams;
    /**
     * List of datatypes of the configuration parameters of the adapter
     */
    private List     mAdapterParamTypes;
    
    /**
     * Get the system level adapter name.
     * @return Adapter name
     */
    public String getAdapterName() {
        return mAdapterName;
    }

    /**
     * Get the system level adapter version information.
     * @return Adapter version
     */
    public String getAdapterVersion() {
        return mAdapterVersion;
    }
    
    /**
     * Get the user level category name. The category to which the adapter type
     * belongs.
     * @return Category Name
     */
    public String getCategoryName() {
        return mCategoryName;
    }
    
    /**
     * Get the user level title of the adapter type
     * @return Title
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Get the user level descriptive information. Purpose, features, etc.
     * @return Description of the adapter
     */
    public String getDescription() {
        return mDescription;
    }
    
    /**
     * Get the concrete implementation class of the adapter
     * @return Adapter Class
     */
    public Class getAdapterClass() {
        return mAdapterClass;
    }
 
    /**
     * These are the element names expected in adapter descriptors. Renaming one stops existing
     * descriptors from supplying that value.
     */
    public class Tag {
        public static final String CATEGORY_NAME    = "category-name";
        public static final String ADAPTER_NAME     = "adapter-name";
        public static final String ADAPTER_VERSION  = "adapter-version";
        public static final String TITLE            = "title";
        public static final String DESCRIPTION      = "description";
        public static final String ADAPTER_CLASS    = "adapter-class";
        public static final String CONFIG_PARAMS    = "config-params";
        public static final String PARAM            = "param";
        public static final String PARAM_NAME       = "param-name";
        public static final String PARAM_VALUE      = "param-value";
        public static final String PARAM_TYPE       = "param-type";
    }
    
    
    /**
     * Reads the adapter definition from the given descriptor.
     * @param xmlUrl
     * @throws XmlException
     * @throws SfApplicationException
     */
	public void readFromDescriptor(URL xmlUrl) throws XmlException, SfApplicationException 
	{
	    Document descriptorDoc = null;
	    
	    // A parse error throws before any field changes. After that, fields are assigned in order,
	    // so a bad adapter class fails after name, version, category, title and description are
	    // already replaced.
	    descriptorDoc = XmlHelper.parseXml(xmlUrl);
	    Element elAdapter = descriptorDoc.getDocumentElement();
	    
	    readAdapterName(elAdapter);
        readAdapterVersion(elAdapter);
	    readCategoryName(elAdapter);
	    readTitle(elAdapter);
	    readDescription(elAdapter);
	    readAdapterClass(elAdapter);
	    readAdapterParams(elAdapter);


	}
	
    
    private void readAdapterName(Element elAdapter) {
        mAdapterName = XmlHelper.getChildElementText(elAdapter, Tag.ADAPTER_NAME, "SfName"); //NON-NLS-1$
    }
    
    private void readAdapterVersion(Element elAdapter) {
        mAdapterVersion = XmlHelper.getChildElementText(elAdapter, Tag.ADAPTER_VERSION);
    }
    
    private void readCategoryName(Element elAdapter) {
        mCategoryName = XmlHelper.getChildElementText(elAdapter, Tag.CATEGORY_NAME, "SfName"); //NON-NLS-1$
    }

    private void readTitle(Element elAdapter) {
        mTitle = XmlHelper.getChildElementText(elAdapter, Tag.TITLE);
    }
    
    private void readDescription(Element elAdapter) {
        mDescription = XmlHelper.getChildElementText(elAdapter, Tag.DESCRIPTION);
    }
    
    private void readAdapterClass(Element elAdapter) {
        try
        {
            String className = XmlHelper.getChildElementText(elAdapter, Tag.ADAPTER_CLASS);
        
            // Without an adapter-class element, mAdapterClass keeps its previous value, which is
            // null on a fresh object.
            if (className != null)
            {
                // Class.forName loads and initializes the class. An unknown name becomes an
                // InvalidValueException naming the tag.
                mAdapterClass = Class.forName(className);
            }
        }
        catch (ClassNotFoundException e)
        {
            throw new InvalidValueException("<" + Tag.ADAPTER_CLASS + ">"); //NON-NLS-1$ //NON-NLS-2$
        }
    }
    
    private void readAdapterParams (Element elAdapter)
    {
        //Read adapter params and their types into lists
        mAdapterParams = new ArrayList();
        mAdapterParamTypes = new ArrayList();
        // Without config-params both lists stay empty, and both getters return zero-length arrays.
        Element elConfigParams = XmlHelper.getFirstChildOfType(elAdapter, Tag.CONFIG_PARAMS);

        if (elConfigParams != null) {
            for (Element elConfigParam = XmlHelper.getFirstChildOfType(elConfigParams, Tag.PARAM);
                 elConfigParam != null;
                 elConfigParam = XmlHelper.getNextChildOfType(elConfigParam,Tag.PARAM)) {
                
                    String paramName;
                    paramName = XmlHelper.getChildElementText(elConfigParam, Tag.PARAM_NAME, "SfName"); //NON-NLS-1$
                    String paramValue;
                    paramValue = XmlHelper.getChildElementText(elConfigParam, Tag.PARAM_VALUE);
                    String paramType;
                    paramType = XmlHelper.getChildElementText(elConfigParam, Tag.PARAM_TYPE);
 
                    // One pair per param is added to each list in document order. Only
                    // mAdapterParams is sorted below, so the two lists do not line up by index.
                    // Match types to params by name.
                    mAdapterParams.add(new NamedValue(paramName, paramValue));
                    mAdapterParamTypes.add(new NamedValue(paramName, paramType));
            }
        }

        //Sort the params by name
        Collections.sort(mAdapterParams, new Comparator () {
            public int compare(Object o1, Object o2) {
               NamedValue n1 = (NamedValue)o1;
               NamedValue n2 = (NamedValue)o2;
               // Names compare case-sensitively. The sort is stable, so params with the same name
               // keep their document order.
               return n1.getName().compareTo(n2.getName());
            }
         });
    }
    
    /*
     * Get copies of the adapter configuration parameters.
     * @return NamedValue[] Array of name value pairs
     */
    public NamedValue[] getAdapterParams() {
        // Builds a new array of new NamedValue objects each call, so changing the result does not
        // affect this definition.
        NamedValue[] params = new NamedValue[mAdapterParams.size()];
        int i = 0;
        
        for (Iterator iterator = mAdapterParams.iterator(); iterator.hasNext();) {
            params[i++] = new NamedValue((NamedValue)iterator.next());
        }
        return params;
    }
    /*
     * Get copies of the datatypes of the adapter configuration parameters.
     * @return NamedValue[] Array of name value pairs
     */
    public NamedValue[] getAdapterParamTypes() {
        // The types come back in document order, unlike getAdapterParams, which is sorted by name.
        NamedValue[] params = new NamedValue[mAdapterParamTypes.size()];
        int i = 0;
        
        for (Iterator iterator = mAdapterParamTypes.iterator(); iterator.hasNext();) {
            params[i++] = new NamedValue((NamedValue)iterator.next());
        }
        return params;
    }
}
