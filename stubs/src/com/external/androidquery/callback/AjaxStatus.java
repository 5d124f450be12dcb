// Replacement for the request library's status type, which the replies carry alongside their JSON.
package com.external.androidquery.callback;

public class AjaxStatus {
}
