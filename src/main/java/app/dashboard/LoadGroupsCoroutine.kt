/*
 * Fetches groups for the service on the caller's dispatcher, then reloads them on Main.
 */
package app.dashboard

import app.vpn.profile.ServiceRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GroupsController.loadGroupsCoroutine(serviceRef: ServiceRef) {
  fetchGroups(serviceRef)

  withContext(Dispatchers.Main) {
    loadGroups()
  }
}
