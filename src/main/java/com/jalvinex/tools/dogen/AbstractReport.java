package com.jalvinex.tools.dogen;

import com.jalvinex.xmlutil.XmlUtil;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Data descriptor that parses a report descriptor (admin operation, report parameters and
 * graph definitions).
 */
public class AbstractReport
    implements DataDescriptor
{
    /**
     * The report type attribute is appended to this prefix to form the generated class name. For
     * example, type FooReport gives com.jalvinex.sf.server.services.reporting.FooReport.
     */
    private static final String REPORT_BASE_PACKAGE = "com.jalvinex.sf.server.services.reporting.";

    private static final String ELEMENT_ADMIN_OPERATION      = "admin-operation";
    private static final String ELEMENT_REPORT_PARAMETERS    = "report-parameters";
    private static final String ELEMENT_GRAPH_DEFINITIONS    = "graph-definitions";
    private static final String ELEMENT_OBJECT_TYPE          = "object-type";
    private static final String ELEMENT_OPERATION            = "operation";
    private static final String ELEMENT_PROJECT_PATH         = "project-path";
    private static final String ELEMENT_CREATED_BY           = "created-by";
    private static final String ELEMENT_CREATED_AFTER        = "created-after";
    private static final String ELEMENT_CREATED_BEFORE       = "created-before";
    private static final String ELEMENT_PARAMETER            = "report-parameter";
    private static final String ELEMENT_NAME                 = "name";
    private static final String ELEMENT_DESCRIPTION          = "description";
    private static final String ELEMENT_GRAPH_DEFINITION     = "graph-definition";
    private static final String ELEMENT_VALUE_ALIAS          = "value-alias";
    private static final String ELEMENT_LABEL_ALIAS          = "label-alias";
    private static final String ELEMENT_DATA_COLOR           = "data-color";
    private static final String ATTRIBUTE_TYPE               = "type";
    private static final String ATTRIBUTE_ALLOW_ANY          = "allow-any";
    private static final String ATTRIBUTE_REQUIRED           = "required";
    private static final String ATTRIBUTE_DEPENDS            = "depends";
    private static final String ATTRIBUTE_KEY_PREFIX         = "key-prefix";
    private static final String ATTRIBUTE_AGGREGATE          = "aggregate";
    private static final String ATTRIBUTE_VALUE              = "value";
    private static final String ATTRIBUTE_RED                = "red";
    private static final String ATTRIBUTE_GREEN              = "green";
    private static final String ATTRIBUTE_BLUE               = "blue";
    private static final String VALUE_TRUE                   = "true";
    private static final String VALUE_FALSE                  = "false";

    // the root of the XML Descriptor text to be parsed
    private Document mReportDescriptor;

    // the name of the XML Descriptor Description text file to be parsed
    private String mSourceFileName;

    // the last modified value for the Descriptor Description XML file
    private long mLastModified;

    private String mReportType;

    private String mClassName;

    private String mAdminOperation;

    /**
     * Holds the tag names of the standard parameter elements that are present; only their presence
     * is recorded, not their content.
     */
    private Set mStandardParameters = new HashSet();

    /**
     * Holds one HashMap per report-parameter. Being a HashSet, it loses document order, and two
     * parameters with identical contents collapse into one entry.
     */
    private Set mReportParameters = new HashSet();

    /**
     * Holds one HashMap per graph-definition, with the same ordering and collapsing behaviour as
     * the parameter set.
     */
    private Set mGraphDefinitions = new HashSet();


    /**
     * Initialize the entire report descriptor by parsing the XML Document object into the
     * local class that can be used for later generation.
     *
     * @param xmlDescriptorDoc the XML Document object containing the report descriptor
     * @param xmlDescriptorFileName the name of the descriptor file that is being parsed and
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
        // store the document object into the instance
        mReportDescriptor = xmlDescriptorDoc;
        mSourceFileName = xmlDescriptorFileName;
        mLastModified = lastModified;

        // get the report type
        Element reportElement = mReportDescriptor.getDocumentElement();
        // An absent type attribute reads as an empty string, so both null and empty are rejected
        // before the class name is built.
        mReportType = reportElement.getAttribute(ATTRIBUTE_TYPE);
        if ((mReportType == null) || ("".equals(mReportType)))
        {
            throw new DOGeneratorException("The report current descriptor has no type");
        }
        mClassName = REPORT_BASE_PACKAGE + mReportType;
        System.out.println("Generating: " + mClassName);

        // now parse the document in parts
        parseAdminOperation(XmlUtil.getFirstChildOfType(reportElement, ELEMENT_ADMIN_OPERATION));
        // A missing report-parameters block passes silently, but a block that is present with no
        // report-parameter children throws.
        parseReportParameters(XmlUtil.getFirstChildOfType(reportElement, ELEMENT_REPORT_PARAMETERS));
        parseGraphDefinitions(XmlUtil.getFirstChildOfType(reportElement, ELEMENT_GRAPH_DEFINITIONS));
    }


    /**
     * Determines whether or not code generation should occur by comparing the lastModified()
     * value of the descriptor file with the lastModified() value of the file that is about to be
     * generated.  If the generated file does not exist, then clearly the descriptor file must be
     * processed for code generation to occur.
     *
     * @param targetFile the file that is about to be written to
     *
     * @return <CODE>true</CODE> if the descriptor file's last modified value is greater than the
     * generated file's last modified value or if the generated file does not exist, and
     * <CODE>false</CODE> otherwise
     */
    private boolean isGenerationRequired(final File targetFile,
                                         final boolean  force)
    {
        // Force overrides the timestamp comparison.
        if (force)
        {
            return true;
        }
        else if (!targetFile.exists() || (mLastModified > targetFile.lastModified()))
        {
            // The comparison is strict, so a target with the same timestamp as the descriptor
            // counts as current.
            return true;
        }
        else
        {
            return false;
        }
    }


    /**
     * Maps a dotted class name to its source file under baseDir. For example, a.b.C under /out
     * gives /out/a/b/C.java.
     */
    protected File computeFilePath(final File   baseDir,
                                   final String javaClassName)
    {
        // 1. convert the java class name to a file path
        // 2. join it using java.io.File objects to the base path
        return new File(baseDir, javaClassName.replace('.', File.separatorChar) + ".java");
    }


    public GenerationReport generate(final File     baseDir,
                                     final DOConfig config,
                                     final boolean  force)
        throws DOGeneratorException
    {
        File targetFile = computeFilePath(baseDir, mClassName);
        if (!isGenerationRequired(targetFile, force))
        {
            return null;
        }
        else
        {
            return null;
        }
    }


    /**
     * Builds a Java expression that looks up the admin operation at run time. A missing
     * admin-operation block leaves mAdminOperation null.
     */
    private void parseAdminOperation(final Element adminElement)
    {
        if (adminElement == null)
        {
            return;
        }

        Element objectTypeEl = XmlUtil.getFirstChildOfType(adminElement, ELEMENT_OBJECT_TYPE);
        Element operationEl  = XmlUtil.getFirstChildOfType(adminElement, ELEMENT_OPERATION);

        // A missing or empty object type or operation prints a warning. An empty one still builds
        // the expression; a missing one leaves mAdminOperation null.
        if ((objectTypeEl == null) || ("".equals(XmlUtil.getElementText(objectTypeEl))))
        {
            System.out.println("Warning: No object type in admin operation block");
        }
        if ((operationEl == null) || ("".equals(XmlUtil.getElementText(operationEl))))
        {
            System.out.println("Warning: No operation in admin operation block");
        }
        if ((objectTypeEl == null) || (operationEl == null))
        {
            return;
        }

        String objectType = XmlUtil.getElementText(objectTypeEl);
        String operation  = XmlUtil.getElementText(operationEl);

        // For example, object type Foo and operation READ give
        // Foo.getType().findOperationByName("READ").
        mAdminOperation = objectType + ".getType().findOperationByName(\"" + operation + "\")";
    }


    private void parseReportParameters(final Element parametersElement)
        throws DOGeneratorException
    {
        if (parametersElement == null)
        {
            return;
        }

        // Standard parameters act as flags: each one present adds its tag name once, and its
        // content is ignored.
        if (XmlUtil.getFirstChildOfType(parametersElement, ELEMENT_PROJECT_PATH) != null)
        {
            mStandardParameters.add(ELEMENT_PROJECT_PATH);
        }
        if (XmlUtil.getFirstChildOfType(parametersElement, ELEMENT_CREATED_BY) != null)
        {
            mStandardParameters.add(ELEMENT_CREATED_BY);
        }
        if (XmlUtil.getFirstChildOfType(parametersElement, ELEMENT_CREATED_AFTER) != null)
        {
            mStandardParameters.add(ELEMENT_CREATED_AFTER);
        }
        if (XmlUtil.getFirstChildOfType(parametersElement, ELEMENT_CREATED_BEFORE) != null)
        {
            mStandardParameters.add(ELEMENT_CREATED_BEFORE);
        }

        boolean hasParams = false;
        for (Element paramEl = XmlUtil.getFirstChildOfType(parametersElement, ELEMENT_PARAMETER);
             paramEl != null;
             paramEl = XmlUtil.getNextChildOfType(paramEl, ELEMENT_PARAMETER))
        {
            parseParameter(paramEl);
            hasParams = true;
        }

        if (!hasParams)
        {
            throw new DOGeneratorException("Report has no parameters: " + mReportType);
        }
    }


    /**
     * Name and description are required. Attributes are copied as read, so an absent type,
     * allow-any or required attribute is stored as an empty string.
     */
    private void parseParameter(final Element paramEl)
        throws DOGeneratorException
    {
        Element nameEl        = XmlUtil.getFirstChildOfType(paramEl, ELEMENT_NAME);
        Element descriptionEl = XmlUtil.getFirstChildOfType(paramEl, ELEMENT_DESCRIPTION);

        if ((nameEl == null) || (descriptionEl == null))
        {
            throw new DOGeneratorException("Report definition was missing name or description: " + mReportType);
        }

        HashMap parameterData = new HashMap();
        parameterData.put(ATTRIBUTE_TYPE,     paramEl.getAttribute(ATTRIBUTE_TYPE));
        parameterData.put(ATTRIBUTE_ALLOW_ANY, paramEl.getAttribute(ATTRIBUTE_ALLOW_ANY));
        parameterData.put(ATTRIBUTE_REQUIRED,  paramEl.getAttribute(ATTRIBUTE_REQUIRED));
        parameterData.put(ELEMENT_NAME,        XmlUtil.getElementText(nameEl));
        parameterData.put(ELEMENT_DESCRIPTION, XmlUtil.getElementText(descriptionEl));
        // The depends entry is stored only when the attribute exists, so readers can tell absent
        // from empty by whether the key is present.
        if (paramEl.hasAttribute(ATTRIBUTE_DEPENDS))
        {
            parameterData.put(ATTRIBUTE_DEPENDS, paramEl.getAttribute(ATTRIBUTE_DEPENDS));
        }

        mReportParameters.add(parameterData);
    }


    private void parseGraphDefinitions(final Element graphDefsElement)
        throws DOGeneratorException
    {
        if (graphDefsElement == null)
        {
            // no graph data requested for this report
            return;
        }

        for (Element graphDefEl = XmlUtil.getFirstChildOfType(graphDefsElement, ELEMENT_GRAPH_DEFINITION);
             graphDefEl != null;
             graphDefEl = XmlUtil.getNextChildOfType(graphDefEl, ELEMENT_GRAPH_DEFINITION))
        {
            parseGraphDefinition(graphDefEl);
        }
    }


    /**
     * Value and label aliases are required; type and aggregate are copied even when absent, as
     * empty strings.
     */
    private void parseGraphDefinition(final Element graphDefEl)
        throws DOGeneratorException
    {
        HashMap graphData = new HashMap();

        // find the value and label alias nodes (required to be present)
        Element valueAlias = XmlUtil.getFirstChildOfType(graphDefEl, ELEMENT_VALUE_ALIAS);
        Element labelAlias = XmlUtil.getFirstChildOfType(graphDefEl, ELEMENT_LABEL_ALIAS);
        if ((valueAlias == null) || (labelAlias == null))
        {
            throw new DOGeneratorException("Graph definition was missing value or label information: " + mReportType);
        }

        // read the type and attributes found for the graph node
        graphData.put(ATTRIBUTE_TYPE,      graphDefEl.getAttribute(ATTRIBUTE_TYPE));
        graphData.put(ATTRIBUTE_AGGREGATE, graphDefEl.getAttribute(ATTRIBUTE_AGGREGATE));
        // These entries hold the Element objects themselves, not their text.
        graphData.put(ELEMENT_LABEL_ALIAS, labelAlias);
        graphData.put(ELEMENT_VALUE_ALIAS, valueAlias);
        // The key-prefix entry exists only when the label alias carries the attribute.
        if (labelAlias.hasAttribute(ATTRIBUTE_KEY_PREFIX))
        {
            graphData.put(ATTRIBUTE_KEY_PREFIX, labelAlias.getAttribute(ATTRIBUTE_KEY_PREFIX));
        }

        // find all of the data-color tags and store those in the graph data, too
        Element dataColorEl = XmlUtil.getFirstChildOfType(graphDefEl, ELEMENT_DATA_COLOR);
        if (dataColorEl != null)
        {
            HashMap dataColors = new HashMap();
            while (dataColorEl != null)
            {
                HashMap colorMap = new HashMap();
                colorMap.put(ATTRIBUTE_RED,   dataColorEl.getAttribute(ATTRIBUTE_RED));
                colorMap.put(ATTRIBUTE_GREEN, dataColorEl.getAttribute(ATTRIBUTE_GREEN));
                colorMap.put(ATTRIBUTE_BLUE,  dataColorEl.getAttribute(ATTRIBUTE_BLUE));
                // Colors are keyed by their value attribute, so a later data-color with the same
                // value replaces the earlier one. The red, green and blue components stay strings
                // as written.
                dataColors.put(dataColorEl.getAttribute(ATTRIBUTE_VALUE), colorMap);

                dataColorEl = XmlUtil.getNextChildOfType(dataColorEl, ELEMENT_DATA_COLOR);
            }
            // The data-color entry exists only when at least one data-color child was found.
            graphData.put(ELEMENT_DATA_COLOR, dataColors);
        }

        mGraphDefinitions.add(graphData);
    }
}
