package com.jalvinex.sf.server.standin;

import com.galroto.ctf.common.exceptions.VersionMismatchException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.TrackerApplication;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.TrackerUnitKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;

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
        synchronized (mStore) {
            ObjectDO tracker = mStore.mObjects.get(trackerKey.getGuid());
            if (!(tracker instanceof TrackerDO)) {
                throw new NoSuchObjectException(trackerKey.getGuid());
            }
            ArtifactDO artifact = new ArtifactDO();
            artifact.setId(new ArtifactKey(mStore.newId(ArtifactType.getType())));
            ItemPath path = new ItemPath(((TrackerDO) tracker).getPath(), artifact.getId().getGuid());
            artifact.setFolderId(trackerKey);
            artifact.setProjectId(((TrackerDO) tracker).getProjectId());
            artifact.setPath(path);
            artifact.setTitle(summary);
            artifact.setDescription(description);
            artifact.setGroup(group);
            artifact.setCategory(category);
            artifact.setStatus(status);
            artifact.setStatusClass(statusClass(status));
            artifact.setCustomer(customer);
            artifact.setPriority(priority);
            artifact.setEstimatedEffort(estimatedEffort);
            artifact.setAssignedTo(username);
            artifact.setReleaseId(releaseKey);
            artifact.setFlexFields(flexFields == null ? new ValueMap() : flexFields);
            artifact.setTagIds(tagSet);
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
}
