package app.model3

import java.io.Serializable

/**
 *
 * ThirdAccount
 *      ├── whatsapp: object MeBindInfo
 *      └── openIm: object OpenIm
 */
data class ThirdAccountObj(
    var whatsapp: MeBindInfo,
    var openIm: OpenImObj,
) : Serializable
