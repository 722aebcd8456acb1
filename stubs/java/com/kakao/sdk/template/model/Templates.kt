// Stand-in for the Kakao SDK v2 message templates (com.kakao.sdk.template.model, not served here):
// the text and feed templates, with their content, links and buttons, as the app builds them.
package com.kakao.sdk.template.model

interface DefaultTemplate

data class Link(
    val webUrl: String? = null,
    val mobileWebUrl: String? = null,
    val androidExecutionParams: Map<String, String>? = null,
    val iosExecutionParams: Map<String, String>? = null
)

data class Button(val title: String, val link: Link)

data class Content(
    val title: String,
    val imageUrl: String,
    val link: Link,
    val description: String? = null,
    val imageWidth: Int? = null,
    val imageHeight: Int? = null
)

data class TextTemplate(
    val text: String,
    val link: Link,
    val buttons: List<Button>? = null
) : DefaultTemplate

data class FeedTemplate(
    val content: Content,
    val buttons: List<Button>? = null
) : DefaultTemplate
