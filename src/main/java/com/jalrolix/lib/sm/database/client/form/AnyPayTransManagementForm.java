/*
 * An empty form class with no fields and no methods, so instances hold no state.
 */
package com.jalrolix.lib.sm.database.client.form;

public class AnyPayTransManagementForm {
}
