package com.jalvinex.sf.server.standin;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.common.server.types.EnumPlanningFolderType;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.server.services.categorization.CategoryDO;
import com.jalvinex.sf.server.services.core.FolderList;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.frs.FrsFileDO;
import com.jalvinex.sf.server.services.frs.PackageDO;
import com.jalvinex.sf.server.services.frs.ReleaseDO;
import com.jalvinex.sf.server.services.news.NewsPostDO;
import com.jalvinex.sf.server.services.planning.PlanningFolderDO;
import com.jalvinex.sf.server.services.planning.PlanningFolderRow;
import com.jalvinex.sf.server.services.taskmgr.TaskDO;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupDO;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupList;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupRow;
import com.jalvinex.sf.server.types.CategoryKey;
import com.jalvinex.sf.server.types.CategoryType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.FrsApplication;
import com.jalvinex.sf.server.types.FrsFileType;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.NewsApplication;
import com.jalvinex.sf.server.types.NewsPostType;
import com.jalvinex.sf.server.types.PackageType;
import com.jalvinex.sf.server.types.PlanningFolderType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ReleaseType;
import com.jalvinex.sf.server.types.TaskGroupType;
import com.jalvinex.sf.server.types.TaskMgrApplication;
import com.jalvinex.sf.server.types.TaskType;
import com.jalvinex.sf.server.types.TrackerUnitKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Tasks, planning folders, file releases, news and categories of the stand-in. Task groups are
 * folders of a project's task application, tasks items in them; planning folders are folders of
 * the planning application (or of a planning folder); a package is a folder of the file release
 * application, its releases folders in it, their files items; news posts are items of the news
 * application. Categories hold across the site (no path): each has a parent category or none, and
 * projects are filed under it once categorization is enabled.
 */
public class ProjectToolsArea {
    private final Store mStore;

    /** The type of each planning folder, by its id. */
    private final Map<String, EnumPlanningFolderType> mPlanningTypes = new HashMap<String, EnumPlanningFolderType>();

    /** Whether projects may be filed under categories. */
    private boolean mCategorization;

    ProjectToolsArea(Store store) {
        mStore = store;
    }

    // ---------------------------------------------------------------- tasks

    public TaskGroupDO createTaskGroup(FolderPath path, String name, String title, String description,
            UserSessionKey... sessionKey) throws ObjectAlreadyExistsException, InvalidNameException, NoSuchObjectException {
        return mStore.addFolder(new TaskGroupDO(), TaskGroupType.getType(), Store.child(path, name), title, description,
                mStore.caller(sessionKey));
    }

    /**
     * The task groups of the project, at any depth.
     */
    public TaskGroupList listAllTaskGroups(ProjectPath path, UserSessionKey... sessionKey) {
        return mStore.folders(new TaskGroupList(), TaskMgrApplication.getApplicationFolder(path), true,
                TaskGroupDO.class, TaskGroupRow::new);
    }

    public TaskDO createTask(FolderPath taskGroup, String title, String description, int priority, int estimatedHours,
            int requiredHours, Date estimationStart, Date startDate, Date endDate, String username, String status,
            boolean includeWeekends, UserSessionKey... sessionKey) throws NoSuchObjectException {
        TaskDO task = new TaskDO();
        task.setDescription(description);
        task.setPriority(priority);
        task.setEstimatedHours(estimatedHours);
        task.setRequiredHours(requiredHours);
        task.setEstimationStart(estimationStart);
        task.setStartDate(startDate);
        task.setEndDate(endDate);
        task.setAssignedTo(username);
        task.setStatus(status);
        task.setIncludeWeekends(includeWeekends);
        return mStore.addItem(task, TaskType.getType(), taskGroup, title, mStore.caller(sessionKey));
    }

    // ---------------------------------------------------------------- planning folders

    public PlanningFolderDO createPlanningFolder(FolderPath path, EnumPlanningFolderType type, String name,
            String title, String description, Date startDate, Date endDate, TrackerUnitKey trackerUnitKey,
            UserSessionKey... sessionKey) throws ObjectAlreadyExistsException, InvalidNameException, NoSuchObjectException {
        PlanningFolderDO folder = new PlanningFolderDO();
        folder.setStartDate(startDate);
        folder.setEndDate(endDate);
        folder.setTrackerUnitId(trackerUnitKey);
        synchronized (mStore) {
            mStore.addFolder(folder, PlanningFolderType.getType(), Store.child(path, name), title, description,
                    mStore.caller(sessionKey));
            mPlanningTypes.put(folder.getId().getGuid(), type);
            return folder;
        }
    }

    /**
     * The planning folders (of the type, where given) in the folder, or with recursive in and below it.
     */
    public FolderList listPlanningFolders(FolderPath path, EnumPlanningFolderType type, boolean recursive,
            UserSessionKey... sessionKey) {
        synchronized (mStore) {
            FolderList<PlanningFolderRow> list = mStore.folders(new FolderList<PlanningFolderRow>(), path, recursive,
                    PlanningFolderDO.class, PlanningFolderRow::new);
            list.removeIf(row -> type != null && type != mPlanningTypes.get(row.getId().getGuid()));
            for (PlanningFolderRow row : list) {
                PlanningFolderDO folder = (PlanningFolderDO) mStore.mObjects.get(row.getId().getGuid());
                row.setStartDate(folder.getStartDate());
                row.setEndDate(folder.getEndDate());
                row.setStatus(folder.getStatus());
                row.setTrackerUnitId(folder.getTrackerUnitId());
            }
            return list;
        }
    }

    // ---------------------------------------------------------------- file releases

    public PackageDO createPackage(ProjectPath projectPath, String name, String title, String description,
            String status, boolean isPublished, UserSessionKey... sessionKey)
            throws NoSuchObjectException, ObjectAlreadyExistsException, InvalidNameException {
        PackageDO frsPackage = new PackageDO();
        frsPackage.setStatus(status);
        frsPackage.setIsPublished(isPublished);
        return mStore.addFolder(frsPackage, PackageType.getType(),
                Store.child(FrsApplication.getApplicationFolder(projectPath), name), title, description,
                mStore.caller(sessionKey));
    }

    public ReleaseDO createRelease(FolderPath packagePath, String name, String title, String description,
            String status, String maturity, UserSessionKey... sessionKey)
            throws NoSuchObjectException, ObjectAlreadyExistsException, InvalidNameException {
        ReleaseDO release = new ReleaseDO();
        release.setStatus(status);
        release.setMaturity(maturity);
        return mStore.addFolder(release, ReleaseType.getType(), Store.child(packagePath, name), title, description,
                mStore.caller(sessionKey));
    }

    /**
     * A file of the release, its content the raw file stored under the content id.
     */
    public FrsFileDO createFrsFile(FolderPath releasePath, String title, String description, String mimeType,
            String fileName, long size, GuidKey contentKey, String status, UserSessionKey... sessionKey)
            throws NoSuchObjectException {
        FrsFileDO file = new FrsFileDO();
        file.setDescription(description);
        file.setMimeType(mimeType);
        file.setFilename(fileName);
        file.setSize(size);
        file.setContentKey(contentKey);
        file.setStatus(status);
        return mStore.addItem(file, FrsFileType.getType(), releasePath, title, mStore.caller(sessionKey));
    }

    // ---------------------------------------------------------------- news

    public NewsPostDO createNewsPost(ProjectPath projectPath, String title, String body, UserSessionKey... sessionKey)
            throws NoSuchObjectException {
        NewsPostDO post = new NewsPostDO();
        post.setBody(body);
        return mStore.addItem(post, NewsPostType.getType(), NewsApplication.getApplicationFolder(projectPath), title,
                mStore.caller(sessionKey));
    }

    // ---------------------------------------------------------------- categories

    public void setCategorizationEnabled(boolean enabled, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            mStore.caller(sessionKey);
            mCategorization = enabled;
        }
    }

    private void requireCategorization() {
        if (!mCategorization) {
            throw new IllegalStateException("Categorization is not enabled");
        }
    }

    /**
     * A category under the parent category (or at the top without one); its name is unique among
     * its siblings.
     */
    public CategoryDO createCategory(CategoryKey parentKey, String name, String title, String description,
            UserSessionKey... sessionKey) throws ObjectAlreadyExistsException {
        synchronized (mStore) {
            requireCategorization();
            if (parentKey != null && !(mStore.mObjects.get(parentKey.getGuid()) instanceof CategoryDO)) {
                throw new IllegalArgumentException("No such category: " + parentKey);
            }
            String sibling = "category:" + (parentKey == null ? "" : parentKey.getGuid());
            if (!mStore.members(sibling).add(name)) {
                throw new ObjectAlreadyExistsException(name);
            }
            CategoryDO category = new CategoryDO();
            category.setId(new CategoryKey(mStore.newId(CategoryType.getType())));
            category.setParentFolderId(parentKey);
            category.setTitle(title);
            category.setDescription(description);
            return mStore.add(category, null, mStore.caller(sessionKey));
        }
    }

    /**
     * Files the project under the category (the projects of a category are kept as its members).
     */
    public void addProjectToCategory(ProjectKey projectKey, CategoryKey categoryKey, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException {
        synchronized (mStore) {
            requireCategorization();
            ObjectDO project = mStore.mObjects.get(projectKey.getGuid());
            if (!(project instanceof ProjectDO) || !(mStore.mObjects.get(categoryKey.getGuid()) instanceof CategoryDO)) {
                throw new IllegalArgumentException("No such project or category: " + projectKey + ", " + categoryKey);
            }
            if (!mStore.members(categoryKey.getGuid()).add(projectKey.getGuid())) {
                throw new ObjectAlreadyExistsException(projectKey.getGuid());
            }
        }
    }
}
