// Stand-in for the vendor SDK's config object (see sdk.SdkManager): it carries no settings.
package config

class SdkConfig
