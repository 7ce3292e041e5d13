package com.jalvinex.sf.server.apps.sfmain.application;

import com.galroto.ctf.base.xml.XmlHelper;
import com.jalvinex.sf.common.util.SfTypeXmlHelper;

import java.io.Serializable;

import org.w3c.dom.Element;

/** 
 *  
 * <code>ResourceDef</code> represents a resource element within 
 * the Application Deployment Descriptor.
 */
public class ResourceDef implements Serializable {
    /** Initial serial version UID. */
    private static final long      serialVersionUID = -5193818598823939735L;
    
    /**
     * Every field stays null until readFromDescriptor or readResourcesFromDb is called. Either
     * call overwrites all five fields.
     */
    private OperationDef         mOperationDef;
    private String               mResourceName;
    private String               mResourceType;
    private String               mDescription;
    private String               mResourcePath;

    /**
     * Read in all resource definition from the deployment 
     * descriptor represented by <code>elResource</code>.
     * Note that this initializes all the attributes of this object
     * from deployment descriptor.
     * 
     *
     * @param operationDef the mOperationDef for this resource.
     * @param elResource the resource.
     */
    public void readFromDescriptor(OperationDef operationDef,
                                  Element elResource) {

        mOperationDef = operationDef;

        // Extract the attributes of the resource.
        readResourceNameFromXml(elResource);
        // The name is read through SfTypeXmlHelper with the "SfName" argument. Type, description
        // and path are read as plain child text through XmlHelper.
        readResourceTypeFromXml(elResource);
        readDescriptionFromXml(elResource);
        readResourcePathFromXml(elResource);
    }

    /**
     * Set the resource definition to hard-coded default values
     * for the folder resource.
     * 
     * @param operationDef the mOperationDef for this resource.
     */
    public void readResourcesFromDb(OperationDef operationDef) {
        mOperationDef = operationDef;

        // Set the default attributes of the resource.
        mResourceName = "folder";
        // Nothing is looked up here. Each field gets the fixed folder values below, replacing
        // anything read earlier.
        mResourceType = "sfmain.Folder";
        // The path is stored as this literal template text and is not expanded here.
        mResourcePath =  "{@extension type=folder}.path";
        mDescription = "The Resource Defn for Pluggable App's";
        
        
    }
    
    /**
     * Return the mOperationDef for this resource definition.
     *
     * @return the mOperationDef for this resource.
     */
    public OperationDef getOperationDef() {
        return mOperationDef;
    }

    /**
     * Return the resourcename for this resource 
     * definition.
     *
     * @return the resourcename. 
     */
    public String getResourceName() {
        return mResourceName;
    }



    /**
     * Return the resourceType for this resource 
     * definition.
     *
     * @return the resourceType
     */
    public String getResourceTYpe() {
        return mResourceType;
    }


   /**
    * Return the description for the resource.
    *
    * @return the description for this resource.
    */
   public String getDescription() {
       return mDescription;
   }

  /**
   * Return the resourcePath for this resource definition.
   *
   * @return the resourcePath for this resource.
   */
  public String getResourcePath() {
      return mResourcePath;
  }
   


    /**
     * This class contains all the XML tags and attributes for
     * resource elements within a deployment descriptor for
     * application services.
     */
    public static class Tag {

        /**
         * These must match the child element names in the descriptor exactly. Renaming one changes
         * which element is read.
         */
        public static final String  RESOURCE_NAME          = "resource-name";
        public static final String  RESOURCE_TYPE        = "resource-type";
        public static final String  DESCRIPTION              = "description";
        public static final String  RESOURCE_PATH             = "resource-path";
        
    }
    
    /**
     * Read in the resource name for the resource via the resource-name element.
     *
     * @param elResource the element that contains an element depicting the resource-name.
     */
    private void readResourceNameFromXml(Element elResource) {
        // The element name comes from Tag. Reading the type, description or path does not depend
        // on this value.
        mResourceName = SfTypeXmlHelper.getChildElementText(elResource,
                Tag.RESOURCE_NAME,
                "SfName");
    }

    /**
     * Read in the optional resource type for the resource via the resource-type element.
     *
     * @param elResource the element that contains an element depicting the resource-type.
     */
    private void readResourceTypeFromXml(Element elResource) {
        mResourceType = XmlHelper.getChildElementText(elResource,
                Tag.RESOURCE_TYPE);
    }

    /**
     * Read in the optional description for the resource via the description element.
     *
     * @param elResource the element that contains an element depicting the description.
     */
    private void readDescriptionFromXml(Element elResource) {
        mDescription = XmlHelper.getChildElementText(elResource,
                Tag.DESCRIPTION);
    }       

   
    /**
     * Read in the optional resource path for the resource by extracting it from the 
     * resource-path element.
     *
     * @param elResource the element that contains an element depicting the resource-path.
     */
    private void readResourcePathFromXml(Element elResource) {
        mResourcePath = XmlHelper.getChildElementText(elResource,
                Tag.RESOURCE_PATH);
    }                          

}
