/*
 * Builds request parameters for one image fetch: a fixed endpoint plus the given fileDefinitionId
 * as a body parameter.
 */
package com.cynetra.app.entity;

import org.xutils.http.RequestParams;

public class ItemLoadImageParams extends RequestParams {

    public ItemLoadImageParams(String fileDefinitionId) {
        super("http://10.0.0.71:8080/cynetra-wtweb/app/native/../../fileContext/resource/index_config/imageResource?");
        addBodyParameter("fileDefinitionId", fileDefinitionId);

    }
}
