package com.draravia.commlib.bean;

import com.draravia.commlib.tool.JsonInterface;

/**
 * A network request as handed to AnalyzeService.trackRequest. Nothing in the app fills or reads
 * it yet, so it has no fields.
 */
public class RequestBean implements JsonInterface {
}
