/*
 * Declares how categories are created, read, changed and deleted, and how projects are filed under
 * them; every method ends with an optional session key varargs. addProjectToCategory and
 * createCategory declare ObjectAlreadyExistsException and getCategoryData declares
 * NoSuchObjectException; the other methods declare no exceptions.
 */
package com.galroto.ctf.categorization.service;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.services.categorization.CategoryDO;
import com.jalvinex.sf.server.services.categorization.CategoryList;
import com.jalvinex.sf.server.types.CategoryKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * The categories that projects are filed under.
 */
public interface CategorizationService {

    void addProjectToCategory(ProjectKey projectKey, CategoryKey categoryKey, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException;

    CategoryDO createCategory(CategoryKey categoryKey, String name, String catTitle, String categoryADescription, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException;

    void deleteCategory(CategoryKey categoryKey, UserSessionKey... sessionKey);

    CategoryDO getCategoryData(CategoryKey categoryId, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    CategoryList getProjectCategories(ProjectKey projectKey, UserSessionKey... sessionKey);

    CategoryList listCategories(UserSessionKey... sessionKey);

    /**
     * Narrows the listing with the imported Filter type, which is not this codebase's
     * com.galroto.ctf.common.filter.Filter.
     */
    CategoryList listCategories(Filter filter, UserSessionKey... sessionKey);

    /**
     * Switches categorization as a whole on or off.
     */
    void setCategorizationEnabled(boolean flag, UserSessionKey... sessionKey);

    void setCategoryData(CategoryDO categoryB, UserSessionKey... sessionKey);

}
