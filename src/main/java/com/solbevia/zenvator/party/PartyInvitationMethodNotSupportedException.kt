package com.solbevia.zenvator.party

/**
 * Thrown by the invitation screen when no installed app can send the invitation by the method
 * picked (no mail or SMS app).
 */
class PartyInvitationMethodNotSupportedException : Exception()
