/*
 * Builds a fixed item titled "testItem", placed in folder "testFolder" of project
 * "projects.testProject". The only test method is empty, so none of the code here runs the event
 * filter service.
 */
package com.jalvinex.sf.server.services.event;

import com.jalvinex.sf.server.common.test.SfServerTestCase;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ProjectPath;

public class ItemEventFilterServiceTest extends SfServerTestCase {

    //
    // Attributes
    //

    /**
     * The item to post.
     */
    private ItemDO mItem;

    /**
     * The location of the item.
     */
    private FolderPath mParentPath;


    //
    // Constructors
    //

    public ItemEventFilterServiceTest(String name) {
        super(name);

        mItem = new ItemDO();
        mParentPath = new FolderPath(new ProjectPath("projects.testProject"), "testFolder");
        // The item path reuses the parent folder's project and folder strings, which keeps the
        // item inside mParentPath.
        ItemPath itemPath = new ItemPath(mParentPath.getProjectPathString(), mParentPath.getFolderPathString(),
                "testItem");
        mItem.setPath(itemPath);
        mItem.setTitle("testItem");
    }

    //
    // Test Method

    public void testDummy() {
    }
}
