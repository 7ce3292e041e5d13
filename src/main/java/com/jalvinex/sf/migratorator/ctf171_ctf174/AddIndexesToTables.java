/*
 * Fills the inherited tableIndicesMap with the index definitions that its
 * AddIndexesMigrationScript superclass works from: eight single-column indexes over five tables,
 * discussion_post, team, oauth_client_grant, oauth_client_service and oauth_client. The
 * constructor is the only code, so all migration behaviour comes from the superclass.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.general.AddIndexesMigrationScript;

import java.util.HashMap;
import java.util.Map;

public class AddIndexesToTables extends AddIndexesMigrationScript {

    public AddIndexesToTables() {
        super();
        // The outer key is the table name and the inner map goes from index name to indexed
        // column, so a repeated index name for one table would replace the earlier entry. HashMap
        // keeps no order, so nothing here fixes the order of tables or indexes.
        tableIndicesMap = new HashMap<String, Map<String, String>>();

        // Table - discussion_post
        Map<String, String> discPostIndex = new HashMap<String, String>();
        discPostIndex.put("discussion_post_msg_id", "message_id");
        discPostIndex.put("discussion_post_status", "status");
        tableIndicesMap.put("discussion_post", discPostIndex);

        // Table - team
        Map<String, String> teamIndex = new HashMap<String, String>();
        teamIndex.put("team_project_id_index", "project_id");
        tableIndicesMap.put("team", teamIndex);
        
        // Table - oauth_client_grant
        Map<String, String> oauthClientGrantIndex = new HashMap<String, String>();
        oauthClientGrantIndex.put("oauth_client_grant_client_id", "client_id");
        oauthClientGrantIndex.put("oauth_client_grant_type_id", "grant_type_id");
        tableIndicesMap.put("oauth_client_grant", oauthClientGrantIndex);
        
        // Table - oauth_client_service
        Map<String, String> oauthClientSrvceIndex = new HashMap<String, String>();
        oauthClientSrvceIndex.put("oauth_client_srvc_service_id", "service_id");
        oauthClientSrvceIndex.put("oauth_client_srvc_client_id", "client_id");
        tableIndicesMap.put("oauth_client_service", oauthClientSrvceIndex);
        
        // Table - oauth_client
        Map<String, String> oauthClientIndex = new HashMap<String, String>();
        oauthClientIndex.put("oauth_client_client_id", "client_id");
        tableIndicesMap.put("oauth_client", oauthClientIndex);
    }

}
