// Stand-in for Firebase In-App Messaging's message type (not served by any registry).
package com.google.firebase.inappmessaging.model;

public class InAppMessage {
}
