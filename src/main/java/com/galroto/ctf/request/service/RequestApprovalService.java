/*
 * Declares the lifecycle of requests awaiting approval: creating one from a type string and
 * NamedValues, reading, counting and listing them, approving or rejecting with a string, and
 * deleting. Requests are addressed by ObjectKey, and only deleteRequest declares
 * NoSuchObjectException. listRequests returns a raw Collection, and
 * listRequestsByUserWithNameValue returns a raw Map.
 */
package com.galroto.ctf.request.service;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.jalvinex.sf.server.services.requestapproval.RequestDO;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Collection;
import java.util.Map;

/**
 * Requests that wait for approval.
 */
public interface RequestApprovalService {

    void approveRequest(ObjectKey id, String value, UserSessionKey... sessionKey);

    RequestDO createRequest(String requestType, NamedValues requestData, UserSessionKey... sessionKey);

    void deleteRequest(ObjectKey id, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    RequestDO getRequestData(ObjectKey id, UserSessionKey... sessionKey);

    int getRequestsCount(String requestType, String value, UserSessionKey... sessionKey);

    Collection listRequests(String requestType, String value, UserSessionKey... sessionKey);

    Map listRequestsByUserWithNameValue(String requestType, String value, String createdByUserId, String requestType2, String arg4, UserSessionKey... sessionKey);

    void rejectRequest(ObjectKey id, String value, UserSessionKey... sessionKey);

}
