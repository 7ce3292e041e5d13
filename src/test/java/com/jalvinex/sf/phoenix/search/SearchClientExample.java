package com.jalvinex.sf.phoenix.search;

import com.jalvinex.sf.server.apps.search.IndexRequest;
import com.jalvinex.sf.server.services.applicationexport.ExportDO;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ProjectKey;

import java.nio.charset.StandardCharsets;
import java.rmi.Naming;
import java.util.Set;

/**
 * Example client of the search server: indexes a project over RMI and finds it by a word.
 * Usage: SearchClientExample [host:port], by default localhost:10990.
 */
public class SearchClientExample {

    public static void main(String[] args) throws Exception {
        String server = "//" + (args.length > 0 ? args[0] : "localhost:10990") + "/";
        SearchIndexServer indexServer = (SearchIndexServer) Naming.lookup(server + "SearchIndexServer");
        SearchQueryServer queryServer = (SearchQueryServer) Naming.lookup(server + "SearchQueryServer");

        indexServer.processIndexRequest("example", request(new ProjectKey("proj1001"), IndexRequest.TYPE_ADD,
                field("SfMain_Project_title", "Apollo rocket")
                + field("SfMain_Item_folder_project_path", "projects.apollo")));
        // indexing runs on the server's own threads; wait until it is done and searchable
        indexServer.isEmptySearchIndexQueue();
        queryServer.waitForRefreshedSearcher();
        System.out.println("rocket: " + find(queryServer, "rocket", null, new ProjectKey("proj1001").getObjectType()));
    }

    /**
     * @return a request for the object of the key; its export XML holds the key's id field and
     *         the given fields
     */
    static IndexRequest request(ObjectKey key, String action, String fields) {
        ObjectType type = key.getObjectType();
        IndexRequest request = new IndexRequest(key, 1, idField(type), type, action, null);
        String xml = "<datalist><element>" + field(idField(type), key.getGuid()) + fields + "</element></datalist>";
        request.setObjectData(new ExportDO("text/xml", xml.getBytes(StandardCharsets.UTF_8)));
        return request;
    }

    /** @return one field of an export, its value escaped by the caller */
    static String field(String name, String value) {
        return "<field><field-name>" + name + "</field-name><field-value>" + value + "</field-value></field>";
    }

    /** @return the ids of the objects of the type that match the words and the RBAC clauses */
    @SuppressWarnings("unchecked")
    static Set<String> find(SearchQueryServer queryServer, String words, String rbac, ObjectType type) throws Exception {
        return queryServer.findFieldValues(words, null, rbac, type, idField(type), idField(type)).getResults().keySet();
    }

    /** The stored id field of a type, as in "SfMain_Project_id". */
    static String idField(ObjectType type) {
        return type.getApplicationName() + "_" + type.getObjectTypeName() + "_id";
    }
}
