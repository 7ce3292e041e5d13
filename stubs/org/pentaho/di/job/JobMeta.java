package org.pentaho.di.job;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.pentaho.di.core.exception.KettleException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for Pentaho Kettle's JobMeta (org.pentaho.di), which is not served by Maven Central:
 * a job read from a .kjb file. It keeps what Job runs: the job's name, its database
 * connections (job/connection) and its entries (job/entries/entry) in file order. Hops are not
 * read: the entries run one after the other.
 */
public class JobMeta {

    private final File mFile;
    private final String mName;
    private final Map<String, Element> mConnections = new HashMap<String, Element>();
    private final List<Element> mEntries;

    /**
     * Reads the job file.
     *
     * @param fname path of the .kjb file
     * @param repository unused: the stand-in reads files only
     * @param prompter unused
     * @throws KettleException when the file can't be read or parsed
     */
    public JobMeta(String fname, Object repository, Object prompter) throws KettleException {
        mFile = new File(fname);
        try {
            Element job = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(mFile)
                    .getDocumentElement();
            mName = childText(job, "name");
            for (Element connection : children(job, "connection")) {
                mConnections.put(childText(connection, "name"), connection);
            }
            List<Element> entries = children(job, "entries");
            mEntries = entries.isEmpty() ? entries : children(entries.get(0), "entry");
        } catch (Exception e) {
            throw new KettleException("Unable to read job file " + fname, e);
        }
    }

    /**
     * Sets the variables Kettle gives every job: its file's folder and name, and its own name.
     */
    public void setInternalKettleVariables(Job job) {
        job.setVariable("Internal.Job.Filename.Directory", mFile.getAbsoluteFile().getParent());
        job.setVariable("Internal.Job.Filename.Name", mFile.getName());
        job.setVariable("Internal.Job.Name", mName);
    }

    /**
     * The stand-in reads no named parameters, so there are none to erase.
     */
    public void eraseParameters() {
    }

    List<Element> getEntries() {
        return mEntries;
    }

    Element getConnection(String name) {
        return mConnections.get(name);
    }

    static List<Element> children(Element parent, String tag) {
        List<Element> result = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && tag.equals(n.getNodeName())) {
                result.add((Element) n);
            }
        }
        return result;
    }

    static String childText(Element parent, String tag) {
        List<Element> found = children(parent, tag);
        return found.isEmpty() ? null : found.get(0).getTextContent().trim();
    }
}
