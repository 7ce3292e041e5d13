/*
 * Builds a release's ordered chain of migration steps from an XML descriptor that holds a
 * from-version, a to-version and script-class entries, and loads every such descriptor from a jar,
 * sorted by starting version. Either no step carries a hotfix number, in which case each step
 * spans the whole release range, or every step does. In the numbered case the steps form a chain,
 * each starting where the previous one ended. The first and last steps define the set's range, and
 * ordering, equality and hashing all use the starting version.
 */
package com.jalvinex.sf.migratorator;

import com.galroto.ctf.base.Version;
import com.galroto.ctf.base.xml.XmlException;
import com.galroto.ctf.base.xml.XmlHelper;
import com.jalvinex.sf.migratorator.general.NopMigrationScript;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ReleaseMigrationSet implements Comparable<ReleaseMigrationSet> {

	private static final String VERSION_ATTR = "version";
	private static final String SCRIPT_CLASS_TAG = "script-class";
	private static final String FROM_VERSION_TAG = "from-version";
	private static final String TO_VERSION_TAG = "to-version";

	/**
	 * Never empty when built by fromXml, which matters because getFromVersion and getToVersion
	 * read its first and last elements.
	 */
	private final LinkedList<ReleaseMigrationStep> steps;

	public ReleaseMigrationSet(final LinkedList<ReleaseMigrationStep> steps) {
		this.steps = steps;
	}
	
	static ReleaseMigrationSet fromXml(Document document) throws MigrationException {
		Element rootEl = document.getDocumentElement();
		Version fromVersion = Version.fromString(XmlHelper.getElementText(XmlHelper.getFirstChildOfType(rootEl, FROM_VERSION_TAG)));
		Version toVersion = Version.fromString(XmlHelper.getElementText(XmlHelper.getFirstChildOfType(rootEl, TO_VERSION_TAG)));
		
		LinkedList<ReleaseMigrationStep> steps = new LinkedList<>();
		boolean versionedSteps = false;
		// get the migration steps
		for (Element scriptEl = XmlHelper.getFirstChildOfType(rootEl, SCRIPT_CLASS_TAG) ;
		     scriptEl != null ;
			 scriptEl = XmlHelper.getNextChildOfType(scriptEl, SCRIPT_CLASS_TAG)) {
             
             ReleaseMigrationStep previousStep = steps.isEmpty() ? null : steps.getLast();
             
             String hotfixNumberString = XmlHelper.getAttribute(scriptEl, VERSION_ATTR);

             ReleaseMigrationStep step;
	         // An empty version attribute makes the step cover the whole from-version to
	         // to-version range. Mixing such a step with hotfix-numbered steps is rejected.
	         if (hotfixNumberString.isEmpty()) {
                 if (versionedSteps) {
                     throw new MigrationException("Either all or none steos must have a version attribute");
                 }
                 step = new ReleaseMigrationStep(XmlHelper.getElementText(scriptEl), fromVersion, toVersion);
             } else {
                 int hotfixNumber = Integer.parseInt(hotfixNumberString);
                 // A hotfix-numbered step after unnumbered ones is rejected as well, so the
                 // all-or-none rule holds whichever kind comes first.
                 if (previousStep != null && !versionedSteps) {
                     throw new MigrationException("Either all or none steos must have a version attribute");
                 }
                 versionedSteps = true;
                 // Hotfix numbers must rise strictly: a step numbered 2 after one ending at hotfix
                 // 2 or 3 is rejected.
                 if (previousStep != null && hotfixNumber <= previousStep.getToVersion().getHotfix()) {
                     throw new MigrationException("Duplicate or non rising hotfix number in script");
                 }
                 // Each numbered step starts where the previous step ended, or at the release
                 // from-version for the first step. It ends at the release to-version with its
                 // hotfix replaced, so scripts numbered 1 and 3 run from-version to hotfix 1, then
                 // hotfix 1 to hotfix 3.
                 step = new ReleaseMigrationStep(XmlHelper.getElementText(scriptEl), (previousStep != null ? previousStep.getToVersion() : fromVersion), new Version(toVersion.getMajor(), toVersion.getMinor(), toVersion.getSp(), hotfixNumber));
             }
			 
			 steps.add(step);
		}

		// The no-op step keeps the list non-empty, which getFromVersion and getToVersion rely on.
		if (steps.isEmpty()) {// at least a dummy step should be performed
			steps.addLast(new ReleaseMigrationStep(NopMigrationScript.class.getName(), fromVersion, toVersion));
		}
		
		return new ReleaseMigrationSet(steps);
	}
	
	public static ReleaseMigrationSet fromStream(final InputStream stream) throws MigrationException {
		try {
			return fromXml(XmlHelper.parseXml(stream));
		} catch (XmlException e) {
			throw new MigrationException("Failed to parse configuration file.",e);
		}
	}
	
	public static ReleaseMigrationSet fromXml(final String xml) throws MigrationException {
		try {
			return fromXml(XmlHelper.parseXmlString(xml));
		} catch (XmlException e) {
			throw new MigrationException("Failed to parse configuration file.",e);
		}
	}
	
	public static List<ReleaseMigrationSet> loadMigrationSetsInOrder(final File jar,final String filePattern) throws MigrationException {
        LinkedList<ReleaseMigrationSet> sets = new LinkedList<>();
		ZipFile zipFile = null;
        
        try {
            zipFile = new ZipFile(jar.getAbsolutePath());
			Enumeration<?> e = zipFile.entries();
			
			while (e.hasMoreElements()) {
				ZipEntry ze = (ZipEntry) e.nextElement();
				// Entries are matched by name suffix, so any path in the jar that ends with the
				// pattern is loaded.
				if (ze.getName().endsWith(filePattern)) {
					sets.addLast(fromStream(zipFile.getInputStream(ze)));
				}
			}
			
			// compareTo orders by starting version only. Because the stream sort is stable, sets
			// with equal starting versions keep their order of appearance in the jar.
			return sets.stream().sorted().collect(Collectors.toList());
        } catch (IOException e) {
        	throw new MigrationException("Failed to find migration sets", e);
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
				}
			}
        }
	}

	public Version getFromVersion() {
		return steps.getFirst().getFromVersion();
	}

	public Version getToVersion() {
		return steps.getLast().getToVersion();
	}
	
	public List<? extends MigrationStep> getSteps() {
		return steps;
	}

	/**
	 * get all migration steps for the given version range
	 * @param from
	 * @param to
	 * @return a list of all Migration steps which require migration
	 */
	public List<MigrationStep> getSteps(final Version from, final Version to) {
		// Keeps a step only when both its from-version and to-version pass isBetweenOrEqual(from,
		// to), and preserves the original step order.
		return steps.stream()
		.filter(step -> step.getFromVersion().isBetweenOrEqual(from, to) && step.getToVersion().isBetweenOrEqual(from, to) 
			)
		.collect(Collectors.toList());
	}

	@Override
	public String toString() {
		return String.format("[%s -> %s]", this.getFromVersion(), this.getToVersion());
	}
    
    @Override
    public boolean equals(Object other) {
        return other instanceof ReleaseMigrationSet && this.compareTo((ReleaseMigrationSet)other)==0;
    }
    
    @Override
    public int hashCode() {
    	// Derived from the same starting version that equals compares through compareTo.
    	return this.getFromVersion().toString().hashCode();
    }

    @Override
    public int compareTo(ReleaseMigrationSet other) {
        return this.getFromVersion().compareTo(other.getFromVersion());
    }
}
