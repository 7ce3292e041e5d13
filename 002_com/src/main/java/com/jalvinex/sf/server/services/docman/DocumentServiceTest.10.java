package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.server.tag.domain.Tag;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.tag.service.TagService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.common.listing.DataListSortOrder;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.common.FolderPreferenceDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.DocumentFolderKey;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Tests for the document service: document folder preferences, flex field limits,
 * detailed document listings and document creation with tags.
 */
public class DocumentServiceTest extends SfServerCactusTestCase { 

	/** data members */
	private CoreService mCoreService;
	private DocumentService mDocumentService;
	private RawFileStorage mRawFileStorage;
	private ProjectDO mProjectData; 
	/** authentication service */
	private AuthenticationService mAuthenticationService;
	private TagService mTagService=null;
	private FieldService mFieldService;
	private DocumentFolderKey mDocumentRootKey;
	private UserDO mUser;
	private FolderPath mRootFolderPath;
	
	 
	/**
	 * Test Document Folder Preferences.
	 */
	public void testDocumentFolderPreferencesUpdate() throws Exception {
		
	//Create another user for document folder preferences test	
		UserDO userNew = createTestUser("usr2");
		String usernameNew=userNew.getUsername();
		//Create folder
		DocumentFolderDO newfolderData = mDocumentService.createDocumentFolder(mRootFolderPath, "testCreateFolder1", "testCreateDocumentFolder1", "testing document folder preference1.",  new UserSessionKey[0]);
		FolderKey fkey=newfolderData.key();
		//Create folder preference as the new user
		List visibleColumnsNew = new ArrayList(4);
		visibleColumnsNew.add("new_1");
		visibleColumnsNew.add("new_2");
		List sortColumnsNew = new ArrayList(2);
		sortColumnsNew.add("new_1");
		sortColumnsNew.add("new_2");
		List sortOrdersNew = new ArrayList(2);
		sortOrdersNew.add(DataListSortOrder.ASCENDING);
		sortOrdersNew.add(DataListSortOrder.ASCENDING);
		// The preference belongs to the new user and the first folder. It is moved to another user
		// and folder below.
		FolderPreferenceDO folderPreferenceToEditDO = mCoreService.createFolderPreference(
				"New DocumentFolder Pref Name",
				fkey,
				usernameNew,
				visibleColumnsNew,
				false,
				sortColumnsNew.toString(),
				sortOrdersNew.toString(),new UserSessionKey[0]);
		assertNotNull("folderPreferenceToEditDO must not be null",
				folderPreferenceToEditDO);
		
	//Create another user for folder preferences for update step	
		UserDO userUpdate = createTestUser("usr3");
		String userUpdateName=userUpdate.getUsername();
		
		//Create folder
		DocumentFolderDO newfolderupdateData = mDocumentService.createDocumentFolder(mRootFolderPath, "testCreateFolderupdate", "testupdateCreateDocumentFolder1", "testing document folder preference1-update.", new UserSessionKey[0]);
		FolderKey fkey1=newfolderupdateData.key();
		
		// Visible columns for the updated folder preference
		List visibleColumnsUpdate = new ArrayList(4);
		visibleColumnsUpdate.add("col_1");
		visibleColumnsUpdate.add("col_2");
		visibleColumnsUpdate.add("col_3");
		visibleColumnsUpdate.add("col_4");
		//Update values
		folderPreferenceToEditDO.setName("Updated document folder Pref Name");
		// The preference is moved to the second user.
		folderPreferenceToEditDO.setUserName(userUpdateName);
		// The preference is moved to the second folder.
		folderPreferenceToEditDO.setFolderKey(fkey1);
		folderPreferenceToEditDO.setSortColumns("col_3,col_2");
		// The two order names are joined with a comma, in the same order as the sort columns
		// "col_3,col_2".
		folderPreferenceToEditDO.setSortOrders(DataListSortOrder.ASCENDING.name() + "," + DataListSortOrder.DESCENDING.name());
		
		// The preference now has a new user, folder, name and sort settings. The new visible
		// columns are passed separately from the object.
		mCoreService.setFolderPreferenceData(folderPreferenceToEditDO, visibleColumnsUpdate);
		// build the expected comma separated visible columns
		StringBuffer visibleColumnsStringBuffer =new StringBuffer();
        // Joins the columns with a comma after every entry except the last, so there is no
        // trailing comma.
        for (int i =0; i <visibleColumnsUpdate.size(); i++) {
            visibleColumnsStringBuffer.append(visibleColumnsUpdate.get(i));
            if(i != (visibleColumnsUpdate.size()-1)){
            visibleColumnsStringBuffer.append(",");
            }
        }
        // The local object gets the visible columns in the stored comma form,
        // "col_1,col_2,col_3,col_4", so the comparison below checks the same representation.
        folderPreferenceToEditDO.setVisibleColumns(visibleColumnsStringBuffer.toString());


		// Reads the preference back by its key, which the update left unchanged.
		FolderPreferenceDO readFolderPreferenceDO = mCoreService.getFolderPreferenceData(folderPreferenceToEditDO.getKey());
		// Assert not null
		assertNotNull("readFolderPreferenceDO must not be null",
				readFolderPreferenceDO);
		assertEqualFolderPreferenceDO( folderPreferenceToEditDO, readFolderPreferenceDO);

	} 

	/**
	 * Test List Document Folder Preferences.
	 */
	public void testDocumentListFolderPreferences() throws Exception {
		// number of document folder preferences to create
		int folderPreferencesToCreate = 5;
		//Create user and folder
		UserDO user = createTestUser("usr4");
		String username=user.getUsername();	
		DocumentFolderDO newfolderData = mDocumentService.createDocumentFolder(mRootFolderPath, "testCreateFolderlist", "testupdateCreateDocumentFolderlist", "testing document folder preference1-list.", new UserSessionKey[0]);
		FolderKey fkey1=newfolderData.key();
		
		
		// The preferences are listed for this user and this folder only.
		List emptyFolderPreferencesList = mCoreService.listColumnPreferences(fkey1,username, false);

		assertNotNull("The empty FolderPreferences list is null ",
				emptyFolderPreferencesList);

		// The folder was just created, so it must have no preferences before any are added.
		assertEquals("The number of an empty FolderPreferences is != 0", 0,
				emptyFolderPreferencesList.size()); 
	// create folder preferences for specific user and specific folder
		// folder preference list
		List visibleColumns = new ArrayList();
		visibleColumns.add("A");
		visibleColumns.add("B");
		List sortColumns = new ArrayList(2);
		sortColumns.add("B");
		sortColumns.add("A");
		List sortOrders = new ArrayList(2);
		sortOrders.add(DataListSortOrder.DESCENDING);
		sortOrders.add(DataListSortOrder.ASCENDING);

		List createdFolderPreferences = new ArrayList();
		for (int i = 0; i < folderPreferencesToCreate; i++) {
			// the last one is the default preference
			boolean defaultPreference = false;
			// Only the last of the five, with i = 4, is created as the default preference.
			if (i == folderPreferencesToCreate - 1) {
				defaultPreference = true;
			}
			// for each new folder preference we add a different new Column
			visibleColumns.add("new_col_" + i);
			// The same list is appended to before each call, so at call i it holds 3 + i entries.
			// For i = 0 it holds A, B and new_col_0.
			FolderPreferenceDO newFolderPreferenceDO = mCoreService.createFolderPreference(
							"DocPref_" + i, fkey1, username, visibleColumns,
							defaultPreference, sortColumns.toString(),
							sortOrders.toString(),  new UserSessionKey[0]);
			createdFolderPreferences.add(newFolderPreferenceDO);
		}

		List folderPreferencesList = mCoreService.listColumnPreferences(fkey1, username, false);

		assertNotNull("The FolderPreferences list is null", folderPreferencesList);

		// All five preferences, including the default one, must be listed for this user and
		// folder.
		assertEquals("The FolderPreferences size is wrong",
				createdFolderPreferences.size(), folderPreferencesList.size());

	} 
	
	public void testFlexFieldCountLimit()throws Exception{
		 UserService userService = ServiceUtil.getUserService();
		 // The fields below are added while the admin user is the current user.
		 mAuthenticationService.setCurrentUser(userService.getAdminUserData());
		 mDocumentService.createDocumentFolder(mRootFolderPath, "testCreateFolder", "testCreateDocumentFolder", "testflexfieldcount",  new UserSessionKey[0]);
		
		 String fieldname="field";
		 String user="user";
		 //testing multiselect flex field limit
		 for(int i=1;i<=30;i++){
			 // The name grows by appending the counter, giving field1, field12, field123 and so
			 // on, so every name in the loop is distinct.
			 fieldname=fieldname+i;
			 mDocumentService.addField(mDocumentRootKey,fieldname,FieldDisplayType.MULTISELECT,30,1, false, false, false, new String[]{ "msvalue", "msvalue2" } , null, null, null, null, new UserSessionKey[0]);
		 }
		 // fail() throws an Error rather than an Exception, so this catch cannot swallow it. The
		 // test fails only if the call succeeds, and passes on any exception the call throws.
		 try{
			 mDocumentService.addField( mDocumentRootKey, "field31", FieldDisplayType.MULTISELECT, 30, 1,false, false, false,new String[] { "msvalue", "msvalue2" }, null, null, null, null, new UserSessionKey[0] );
			 fail("No Flexfield Available Exception:"); 
		 }catch(Exception e){
			//expected
		 }
		 //testing user field limit
		 for(int i=1;i<=30;i++){
			 // The names grow the same way: user1, user12, user123 and so on.
			 user=user+i;
			 mDocumentService.addUserField(mDocumentRootKey,user,30,false, false, false,null, "user_all",null, new UserSessionKey[0]) ;
		 }
		 try{
			 mDocumentService.addUserField(mDocumentRootKey,"user31",30,false, false, false,null, "user_all",null, new UserSessionKey[0]) ;
			 fail("No Flexfield Available Exception:"); 
		 }catch(Exception e){
			//expected
		 }
		
	 }	 

	 

	 public void testListDocumentDetailedArranged() throws Exception {
			setUpSession(true);
			// The folder is created under the root path. The fourth document is created in it
			// later.
			DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath, "testCreateFolder", "testCreateDocumentFolder","testt documents.", new UserSessionKey[0]);
			// create a few fields
			FieldDO fld1_1 = mDocumentService.addField(mDocumentRootKey, "First Test Field",
					FieldDisplayType.DROPDOWN, 3, 1, true, false, false,
					new String[] { "foo1", "default1", "bar1", "baz1" },
					new String[] { "default1" }, null, null, null, new UserSessionKey[0]);
			FieldDO fld1_2 = mDocumentService.addField(mDocumentRootKey, "Second Test Field",
					FieldDisplayType.DROPDOWN, 5, 1, false, false, true,
					new String[] { "foo2", "default2", "bar2" },
					new String[] { "bar2" }, null, null, null, new UserSessionKey[0]);
			FieldDO fld1_3 = mDocumentService.addField(mDocumentRootKey, "Third Test Field",
					FieldDisplayType.TEXT, 15, 1, false, true, false, null,
					new String[] { "default1" }, null, null, null, new UserSessionKey[0]);
			String multiSelectName1 = "Multi Select 1";
			mDocumentService.addField(mDocumentRootKey, multiSelectName1,
					FieldDisplayType.MULTISELECT, 6, 6, false, false, false,
					new String[] { "multiSelectValue1",
							"multiSelectValue2", "multiSelectValue3" }, null, null, null, null, new UserSessionKey[0]);
			String multiSelectName2 = "Multi Select 2";
			mDocumentService.addField(mDocumentRootKey, multiSelectName2,
					FieldDisplayType.MULTISELECT, 6, 6, false, false, false,
					new String[] { "foobar1", "foobar2", "foobar3" }, null, null, null,
					null, new UserSessionKey[0]);
			String multiSelectName3 = "Multi Select3";
			mDocumentService.addField(mDocumentRootKey, multiSelectName3,
					FieldDisplayType.MULTISELECT, 6, 6, false, false, false,
					new String[] { "Last value", "One more" }, null, null, null, null, new UserSessionKey[0]);

			Set multiSelectNames = new HashSet();
			multiSelectNames.add(multiSelectName1);
			multiSelectNames.add(multiSelectName2);
			multiSelectNames.add(multiSelectName3);

			// create a hashmap of methods for checking flex field values
			HashMap fieldMethods = new HashMap();

			// Builds the getter name by upper-casing the first letter of the member name. For
			// example, a member "abc" gives "getAbc".
			String methodName1 = "get"
					+ fld1_1.getMemberName().substring(0, 1).toUpperCase()
					+ fld1_1.getMemberName().substring(1);
			String methodName2 = "get"
					+ fld1_2.getMemberName().substring(0, 1).toUpperCase()
					+ fld1_2.getMemberName().substring(1);
			String methodName3 = "get"
					+ fld1_3.getMemberName().substring(0, 1).toUpperCase()
					+ fld1_3.getMemberName().substring(1);
			// Add to the hashmap
			fieldMethods.put(fld1_1.getName(), DocumentDetailRow.class.getMethod(
					methodName1, (Class[]) null));
			fieldMethods.put(fld1_2.getName(), DocumentDetailRow.class.getMethod(
					methodName2, (Class[]) null));
			fieldMethods.put(fld1_3.getName(), DocumentDetailRow.class.getMethod(
					methodName3, (Class[]) null));
			// set the values on the document we want on it
			ValueMap values1 = new ValueMap();
			values1.put("First Test Field", "foo1");
			values1.put("Second Test Field", "foo2");
			values1.put("Third Test Field", "I am a text field");
			values1.put(multiSelectName1, new String[] { "multiSelectValue1",
					"multiSelectValue3" });
			values1.put(multiSelectName2, new String[] { "foobar1" });
			// Multi Select3 is given an empty array on the first document, not left out.
			values1.put(multiSelectName3, new String[0]);

			// Fetched only after all six fields exist, so every document below receives the full
			// field set.
			FieldDO[] fields = mFieldService.getAllFields(mDocumentRootKey, new UserSessionKey[0]);

			// Create the document
			String title = "Test Document";
			String description = "Test Document Description";
			String versionComment = "Initial version comment for test document.";
			Locale locale = Locale.US;
			String mimeType = "application/msword";
			String filename = "test.doc";
			String status = "Draft";

			// create the text file to serve as content
			String contents = "these are the contents of the text file.";
			GuidKey contentId = mRawFileStorage
					.storeTextFile(contents);

			DocumentDO documentData1 = mDocumentService.createDocument(mRootFolderPath, title,
					description, versionComment, locale, mimeType, filename,
					contentId, mRawFileStorage.getFileSize(contentId),
					null, status, true, false, true, values1, fields,null,new UserSessionKey[0]);
			// set the values for our second document
			ValueMap values2 = new ValueMap();
			// Second Test Field and Multi Select 2 are left out on the second document.
			values2.put("First Test Field", "bar1");
			values2.put("Third Test Field", "I am blank.");
			values2.put(multiSelectName1, new String[] { "multiSelectValue1" });
			values2.put(multiSelectName3, new String[] { "Last value" });

			// create a second document
			contents = "these are the contents of the text file.";
			contentId = mRawFileStorage
					.storeTextFile(contents);
			DocumentDO documentData2 = mDocumentService.createDocument(mRootFolderPath, title,
					description, versionComment, locale, mimeType, filename,
					contentId, mRawFileStorage.getFileSize(contentId),
					null, status, true, false, true, values2, fields, null,new UserSessionKey[0]);

			// set the values for our third document
			ValueMap values3 = new ValueMap();
			// No multiselect values are set on the third document.
			values3.put("First Test Field", "baz1");
			values3.put("Second Test Field", "bar2");
			values3.put("Third Test Field", "I am not blank.");

			// create a third document
			contents = "these are the contents of the text file.";
			contentId = mRawFileStorage
					.storeTextFile(contents);
			DocumentDO documentData3 = mDocumentService.createDocument(mRootFolderPath, title,
					description, versionComment, locale, mimeType, filename,
					contentId, mRawFileStorage.getFileSize(contentId),
					null, status, true, false, true, values3, fields, null,new UserSessionKey[0]);

			// call the DocumentDetailsList
			DocumentDetailArrangedList detailArrangedList = mDocumentService
					.listDocumentDetailsArranged(mRootFolderPath, null, null, false,  new UserSessionKey[0]);

			// assert that we have 3 rows
			assertEquals("DocumentDetailArrangedList should have 3 rows", 3,
					detailArrangedList.size());

			// go through every row
			for (Iterator iterator = detailArrangedList.iterator(); iterator
					.hasNext();) {
				DocumentDetailArrangedRow detailArrangedRow = (DocumentDetailArrangedRow) iterator.next();
				// assert that the row is a row in our document list
				if (detailArrangedRow.getId().equals(
						documentData1.getId())) {
					// validate the row
					validateDocumentDetailArrangedRow(documentData1, detailArrangedRow,
							fieldMethods, multiSelectNames);
				} else if (detailArrangedRow.getId().equals(
						documentData2.getId())) {
					validateDocumentDetailArrangedRow(documentData2, detailArrangedRow,
							fieldMethods, multiSelectNames);
				} else if (detailArrangedRow.getId()
						.equals(documentData3.getId())) {
					validateDocumentDetailArrangedRow(documentData3, detailArrangedRow,
							fieldMethods, multiSelectNames);
				} else {
					fail(
							"Found an unknown document in the DocumentDetailArrangedList"
									+ detailArrangedRow.getId().getGuid());
				}
			}

			
			// create a fourth document in subfolder
			ValueMap values4 = new ValueMap();
			values4.put("First Test Field", "baz1");
			values4.put("Second Test Field", "bar2");
			values4.put("Third Test Field", "I am not blank.");
			values4.put(multiSelectName1, new String[] { "multiSelectValue1" });
			values4.put(multiSelectName3, new String[] { "Last value" });

			contents = "these are the contents of the text file created in subfolder.";
			contentId = mRawFileStorage
					.storeTextFile(contents);
			DocumentDO documentData4 = mDocumentService.createDocument(documentFolderData.getPath(), title,
					description, versionComment, locale, mimeType, filename,
					contentId, mRawFileStorage.getFileSize(contentId),
					null, status, true, false, true, values3, fields, null,new UserSessionKey[0]);
			
			// call the DocumentDetailsList for subfolder
			DocumentDetailArrangedList detailArrangedList1 = mDocumentService
					.listDocumentDetailsArranged(documentFolderData.getPath(), null, null, false,  new UserSessionKey[0]);

			// assert that we have 1 row
			assertEquals("DocumentDetailArrangedList should have 1 rows", 1,
					detailArrangedList1.size());


			for (Iterator iterator = detailArrangedList1.iterator(); iterator
					.hasNext();) {
				DocumentDetailArrangedRow detailArrangedRow = (DocumentDetailArrangedRow) iterator.next();
				// assert that the row is a row in our document list
				if (detailArrangedRow.getId().equals(
						documentData4.getId())) {
					// validate the row
					validateDocumentDetailArrangedRow(documentData4, detailArrangedRow,
							fieldMethods, multiSelectNames);
				} else {
					fail(
							"Found an unknown document in the DocumentDetailArrangedList"
									+ detailArrangedRow.getId().getGuid());
				}
			}
		}

		private void validateDocumentDetailArrangedRow(DocumentDO document,
				DocumentDetailArrangedRow detailRow, HashMap fieldMethods,
				Set multiSelectFieldNames) throws Exception {
			// All documents share this title, so it prefixes the messages but does not tell the
			// documents apart.
			String title = document.getTitle();
			assertEquals(title + " Title", document.getTitle(),
					detailRow.getTitle());
			assertEquals(title + " Description", document.getDescription(),
					detailRow.getDescription());

			// get the flex fields from the document
			ValueMap fieldValues = document.getFlexFields();
			// walk through all of the field values and compare to the detailRow
			for (Iterator fieldIter = fieldValues.keySet().iterator(); fieldIter
					.hasNext();) {
				String fieldName = (String) fieldIter.next();
				// all field values are read as string[]
				String[] expectedValues = (String[]) fieldValues.get(fieldName);
				String[] values = (String[]) detailRow.getFlexFields().get(fieldName);
				if (expectedValues == null) {
					assertNull(title + ": expected null values for "
							+ fieldName, values);
				}
				assertTrue(title + ": wrong values for " + fieldName, compareArrays(expectedValues, values));
			}
		}
		 public void testDocumentCreationWithTags() throws Exception{
			 // The document and its tags are created while mUser is the current user.
			 mAuthenticationService.setCurrentUser(mUser);
			 //create document folder
			 DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath, "testCreateFolder", "testCreateDocumentFolder","Design documents.", new UserSessionKey[0]);
			 mTagService = ServiceUtil.getTagService();                                                           
             Tag tag1 = mTagService.create("tag", "tag1", mProjectData.key().getGuid(), 
                                        new String[] {mUserSessionKey.getGuid()}); 
             Tag tag2 = mTagService.create("tag2", "tag2", mProjectData.key().getGuid(), 
                                        new String[] {mUserSessionKey.getGuid()});
             
             Tag tag3 = mTagService.create("tag3", "tag3", mProjectData.key().getGuid(), 
                     new String[] {mUserSessionKey.getGuid()});
        	// create a set of tagIds
             Set<String> tagSet1 = new HashSet<String>(); 
             // The document is created with tag1 and tag2 only. tag3 is kept for the edit below.
             tagSet1.add(tag1.getId());
             tagSet1.add(tag2.getId());
             // Create the document
             String title = "Test Document with tag";
             String description = "Test Document Description";
             String versionComment = "Initial version comment for test document.";
             Locale locale = Locale.US;
             String mimeType = "application/msword";
             String filename = "test.doc";
             String status = "Draft";
 			// create the text file to serve as content
 			String contents = "these are the contents of the text file.";
 			GuidKey contentId = mRawFileStorage.storeTextFile(contents);
 			// The tag ids are passed with the document. The later read checks that they were
 			// stored.
 			DocumentDO documentData = mDocumentService.createDocument(documentFolderData.getPath(), title,
 					description, versionComment, locale, mimeType, filename,
 					contentId, mRawFileStorage.getFileSize(contentId), null, status, true, false,true, 
 					tagSet1,  new UserSessionKey[] { mUserSessionKey });
 			
 			DocumentDO createdDocumentData = mDocumentService.getDocumentData(
					documentData.getPath(),new UserSessionKey[0]);
			// The document's path must sit in the folder it was created in.
			assertEquals("Check document folder path", documentFolderData.getPath(),
					createdDocumentData.getPath().getFolderPath());
			assertEquals("Check document title", title, createdDocumentData
					.getTitle());
			assertEquals("Check document description", description,
					createdDocumentData.getDescription());
			assertEquals("Check mime type", mimeType, createdDocumentData
					.getMimeType());
			// check the version number
			assertEquals("Check document version number", 1,
					createdDocumentData.getDocumentVersion());

			assertEquals("Check filename", filename, createdDocumentData
					.getFileName());
			//testing tags
			assertEquals("Tags associated to document ", tagSet1, createdDocumentData.getTagIds());
			// Replaces tag2 with tag3, so after the save the expected set is {tag1, tag3}.
			tagSet1.remove(tag2.getId());
			tagSet1.add(tag3.getId());
			createdDocumentData.setTagIds(tagSet1);
			// Saves the changed tag ids. The read-back below must return exactly the new set.
			mDocumentService.setDocumentData(createdDocumentData,  new UserSessionKey[] { mUserSessionKey });
			DocumentDO editedDocumentData = mDocumentService.getDocumentData(documentData.getPath(),
	                new UserSessionKey[] { mUserSessionKey });
			assertEquals("Tags associated to document  after edit", tagSet1, editedDocumentData.getTagIds());

			 
		 }
}
