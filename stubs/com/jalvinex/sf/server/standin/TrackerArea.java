/*
 * Holds trackers, artifacts and flex fields as objects in the shared Store, keyed by GUID, and
 * nearly every method works inside a lock on that store. Creating an object takes a new id from
 * the store, fills the data object and registers it through Store.add under the caller resolved
 * from the session key; a tracker path that is already taken is refused. Artifacts are handed out
 * and saved only as Store.copy copies, and the status class is derived again from the status on
 * every save. Fields are found by scanning every stored object for a matching folder id, and the
 * duplicate-name check in addField relies on that same scan.
 */
package com.jalvinex.sf.server.standin;

import com.galroto.ctf.common.exceptions.VersionMismatchException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldConstants;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.field.FieldValueHierarchyHelper;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.planning.PlanningFolderDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.FieldType;
import com.jalvinex.sf.server.types.FieldValueKey;
import com.jalvinex.sf.server.types.FieldValueType;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.TrackerApplication;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.TrackerUnitKey;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Trackers and artifacts of the stand-in: a tracker is a folder of the project's tracker
 * application, an artifact an item in it. The status "Closed" is of the status class "Close", every
 * other status of the class "Open". Saving an artifact checks the version it was read at and keeps
 * the comment given with it.
 */
public class TrackerArea {
    private final Store mStore;

    private final SfMainArea mSfMain;

    TrackerArea(Store store, SfMainArea sfMain) {
        mStore = store;
        mSfMain = sfMain;
    }

    private String caller(UserSessionKey[] sessionKey) {
        return mStore.caller(sessionKey);
    }

    private ArtifactDO artifact(ArtifactKey artifactKey) {
        ObjectDO artifact = mStore.mObjects.get(artifactKey.getGuid());
        if (!(artifact instanceof ArtifactDO)) {
            throw new IllegalArgumentException("No such artifact: " + artifactKey);
        }
        return (ArtifactDO) artifact;
    }

    private static String statusClass(String status) {
        return "Closed".equals(status) ? "Close" : "Open";
    }

    public TrackerDO createTrackerFolder(ProjectKey projectId, String folderName, String folderTitle,
            String folderDescription, String icon, TrackerUnitKey trackerUnitId, boolean autosumForeignChildren,
            UserSessionKey... sessionKey) throws NoSuchObjectException, ObjectAlreadyExistsException {
        synchronized (mStore) {
            ProjectDO project = mSfMain.project(projectId);
            FolderPath path = new FolderPath(TrackerApplication.getApplicationFolder(project.getPath()), folderName);
            if (mStore.mPaths.containsValue(path)) {
                throw new ObjectAlreadyExistsException(path.toString());
            }
            TrackerDO tracker = new TrackerDO();
            tracker.setId(new TrackerKey(mStore.newId(TrackerType.getType())));
            tracker.setProjectId(projectId);
            tracker.setPath(path);
            tracker.setTitle(folderTitle);
            tracker.setDescription(folderDescription);
            tracker.setIcon(icon);
            tracker.setTrackerUnitId(trackerUnitId);
            tracker.setAutosumForeignChildren(autosumForeignChildren);
            return mStore.add(tracker, path, caller(sessionKey));
        }
    }

    public ArtifactDO createArtifact(TrackerKey trackerKey, String summary, String description, String group,
            String category, String status, String customer, int priority, int estimatedEffort, boolean createAnother,
            String username, ReleaseKey releaseKey, ValueMap flexFields, StoredFileDO[] storedFiles, Set<String> tagSet,
            UserSessionKey... sessionKey) throws NoSuchObjectException {
        return createArtifact(trackerKey, null, summary, description, group, category, status, customer, priority,
                estimatedEffort, 0, 0, false, 0, username, null, releaseKey, flexFields, storedFiles, tagSet, sessionKey);
    }

    /**
     * An artifact of the tracker, in the planning folder where one is given, assigned to the user
     * (the second user name is not kept), with its flex field values and the stored files attached.
     */
    public ArtifactDO createArtifact(TrackerKey trackerKey, PlanningFolderKey planningFolderKey, String summary,
            String description, String group, String category, String status, String customer, int priority,
            int estimatedEffort, int actualEffort, int remainingEffort, boolean autosumming, int points,
            String assignedTo, String username, ReleaseKey releaseKey, ValueMap flexFields, StoredFileDO[] storedFiles,
            Object tags, UserSessionKey... sessionKey) throws NoSuchObjectException {
        synchronized (mStore) {
            ObjectDO tracker = mStore.mObjects.get(trackerKey.getGuid());
            if (!(tracker instanceof TrackerDO) || (planningFolderKey != null
                    && !(mStore.mObjects.get(planningFolderKey.getGuid()) instanceof PlanningFolderDO))) {
                throw new NoSuchObjectException(trackerKey.getGuid() + ", " + planningFolderKey);
            }
            ArtifactDO artifact = new ArtifactDO();
            artifact.setId(new ArtifactKey(mStore.newId(ArtifactType.getType())));
            ItemPath path = new ItemPath(((TrackerDO) tracker).getPath(), artifact.getId().getGuid());
            artifact.setFolderId(trackerKey);
            artifact.setProjectId(((TrackerDO) tracker).getProjectId());
            artifact.setPath(path);
            artifact.setPlanningFolderId(planningFolderKey);
            artifact.setTitle(summary);
            artifact.setDescription(description);
            artifact.setGroup(group);
            artifact.setCategory(category);
            artifact.setStatus(status);
            artifact.setStatusClass(statusClass(status));
            artifact.setCustomer(customer);
            artifact.setPriority(priority);
            artifact.setEstimatedEffort(estimatedEffort);
            artifact.setActualEffort(actualEffort);
            artifact.setRemainingEffort(remainingEffort);
            artifact.setAutosumming(autosumming);
            artifact.setPoints(points);
            artifact.setAssignedTo(assignedTo);
            artifact.setReleaseId(releaseKey);
            artifact.setFlexFields(flexFields == null ? new ValueMap() : flexFields);
            artifact.setTagIds((Set<String>) tags);
            String creator = caller(sessionKey);
            mStore.add(artifact, path, creator);
            mStore.attach(artifact, storedFiles, creator);
            return Store.copy(artifact);
        }
    }

    /**
     * A copy of the artifact as it is stored, for the caller to change and save.
     */
    public ArtifactDO getArtifactData(ArtifactKey artifactKey, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            caller(sessionKey);
            return Store.copy(artifact(artifactKey));
        }
    }

    public void setArtifactDataWithAttachments(ArtifactDO artifactDO, String comment, StoredFileDO[] moreFiles,
            UserSessionKey... sessionKey) throws VersionMismatchException {
        synchronized (mStore) {
            String username = caller(sessionKey);
            ArtifactDO stored = artifact((ArtifactKey) artifactDO.getId());
            if (stored.getVersion() != artifactDO.getVersion()) {
                throw new VersionMismatchException(artifactDO.getId().getGuid());
            }
            ArtifactDO artifact = Store.copy(artifactDO);
            artifact.setStatusClass(statusClass(artifact.getStatus()));
            mStore.mObjects.put(artifact.getId().getGuid(), artifact);
            mStore.changed(stored, artifact, username);
            if (comment != null && comment.length() > 0) {
                mStore.comment(artifact, comment, username);
            }
            mStore.attach(artifact, moreFiles, username);
        }
    }

    // ---------------------------------------------------------------- fields

    /**
     * A user-defined (flex) field of the tracker; a dropdown or multiselect field has the values
     * given, in their order, those among the default values marked as defaults.
     */
    public FieldDO addField(TrackerKey trackerKey, String name, FieldDisplayType displayType, int displaySize,
            int displayLines, boolean required, boolean disabled, boolean hiddenOnCreate, String[] values,
            String[] defaultValues, String helpText, FieldValueHierarchyHelper hierarchy, String pattern,
            UserSessionKey... sessionKey) throws NoSuchObjectException, ObjectAlreadyExistsException {
        synchronized (mStore) {
            if (!(mStore.mObjects.get(trackerKey.getGuid()) instanceof TrackerDO)) {
                throw new NoSuchObjectException(trackerKey.getGuid());
            }
            if (getFlexFieldMap(trackerKey).containsKey(name)) {
                throw new ObjectAlreadyExistsException(name);
            }
            FieldDO field = new FieldDO();
            field.setId(new FieldKey(mStore.newId(FieldType.getType())));
            field.setName(name);
            field.setFolderId(trackerKey);
            field.setFieldType(FieldConstants.FIELD_TYPE_USERDEFINED);
            field.setFieldDisplayType(displayType);
            field.setDisplaySize(displaySize);
            field.setDisplayLines(displayLines);
            field.setIsRequired(required);
            field.setIsDisabled(disabled);
            field.setIsHiddenOnCreate(hiddenOnCreate);
            field.setHelpText(helpText);
            field.setPattern(pattern);
            List<String> defaults = defaultValues == null ? new ArrayList<String>() : Arrays.asList(defaultValues);
            FieldValueDO[] fieldValues = new FieldValueDO[values == null ? 0 : values.length];
            for (int i = 0; i < fieldValues.length; i++) {
                fieldValues[i] = new FieldValueDO();
                fieldValues[i].setId(new FieldValueKey(mStore.newId(FieldValueType.getType())));
                fieldValues[i].setFieldId((FieldKey) field.getId());
                fieldValues[i].setValue(values[i]);
                fieldValues[i].setDisplayOrder(i);
                fieldValues[i].setIsDefault(defaults.contains(values[i]));
            }
            field.setFieldValues(fieldValues);
            if (displayType.equals(FieldDisplayType.TEXT) && !defaults.isEmpty()) {
                field.setDefaultTextValue(defaults.get(0));
            }
            return mStore.add(field, null, caller(sessionKey));
        }
    }

    public FieldDO addDateField(TrackerKey trackerKey, String name, boolean required, boolean disabled,
            boolean hiddenOnCreate, String helpText, UserSessionKey... sessionKey)
            throws NoSuchObjectException, ObjectAlreadyExistsException {
        return addField(trackerKey, name, FieldDisplayType.DATE, 0, 0, required, disabled, hiddenOnCreate, null, null,
                helpText, null, null, sessionKey);
    }

    /**
     * A field whose values are users; the users given are its default.
     */
    public FieldDO addUserField(TrackerKey trackerKey, String name, int displayLines, boolean required,
            boolean disabled, boolean hiddenOnCreate, UserKey[] users, String userFilter, String helpText,
            UserSessionKey... sessionKey) throws NoSuchObjectException, ObjectAlreadyExistsException {
        synchronized (mStore) {
            FieldDO field = addField(trackerKey, name, FieldDisplayType.USER, 0, displayLines, required, disabled,
                    hiddenOnCreate, null, null, helpText, null, null, sessionKey);
            field.setDefaultUserKeys(users);
            field.setUserFilter(userFilter);
            return field;
        }
    }

    /**
     * The fields of the folder (a tracker's flex fields), in the order they were added.
     */
    public FieldDO[] getAllFields(FolderKey folderKey, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            List<FieldDO> fields = new ArrayList<FieldDO>();
            for (ObjectDO object : mStore.mObjects.values()) {
                if (object instanceof FieldDO && folderKey.equals(((FieldDO) object).getFolderId())) {
                    fields.add((FieldDO) object);
                }
            }
            return fields.toArray(new FieldDO[0]);
        }
    }

    /**
     * The user-defined fields of the tracker by name.
     */
    public Map getFlexFieldMap(TrackerKey trackerKey, UserSessionKey... sessionKey) {
        Map<String, FieldDO> fields = new LinkedHashMap<String, FieldDO>();
        for (FieldDO field : getAllFields(trackerKey)) {
            if (FieldConstants.FIELD_TYPE_USERDEFINED.equals(field.getFieldType())) {
                fields.put(field.getName(), field);
            }
        }
        return fields;
    }
}
